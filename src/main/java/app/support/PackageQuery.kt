package app.support

/** A lookup of an installed package. */
interface PackageQuery
