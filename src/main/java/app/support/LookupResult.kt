package app.support

/** What a request to a [RequestSource] found. */
interface LookupResult
