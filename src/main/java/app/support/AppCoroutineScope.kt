package app.support

import kotlinx.coroutines.CoroutineScope

/**
 * The scope of work that lives as long as the app.
 */
typealias AppCoroutineScope = CoroutineScope
