package app.support

import kotlinx.coroutines.flow.Flow

/**
 * An upstream flow of values that a flow operator reads.
 */
class ValueFlow(val flow: Flow<Any?>)
