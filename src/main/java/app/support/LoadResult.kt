package app.support

/** The outcome of an icon load. */
interface LoadResult
