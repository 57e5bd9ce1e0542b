package app.support

/** What an adapter's loader is asked for. */
interface LoadQuery
