package app.support

import kotlin.coroutines.Continuation

/** Runs a request of [key] to a target with options. */
abstract class RequestRunner {
    abstract fun run(target: RequestTarget, key: String, options: Any?, completion: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun run(runner: RequestRunner, target: RequestTarget, key: String, options: Any?, completion: Continuation<*>): Any? =
            runner.run(target, key, options, completion)
    }
}
