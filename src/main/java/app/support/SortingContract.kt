package app.support

/** A type the container also finds its service under; it declares nothing. */
interface SortingContract
