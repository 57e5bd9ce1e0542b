package app.support.continuation

import kotlin.coroutines.Continuation

/**
 * The continuation that completes LauncherSuspendTask's blocks: any continuation. It lives outside
 * app.support, whose TaskContinuation is another class, so that only the file that imports it sees it.
 */
typealias TaskContinuation = Continuation<*>
