package app.support

/**
 * A select clause that fires once the time has passed.
 */
class TimeoutClause(val timeoutMillis: Long)
