package app.support

/** Work that is started later, once, in a [DeferredState]. */
interface DeferredSpec {
    suspend fun run(state: DeferredState)
}
