package app.support

/**
 * Stand-in for the app store's billing service, which can't be had here: it answers that the user
 * has bought nothing, and its client is never ready.
 */
object BillingService {
    /** Whether the user has paid: false, and only a test's own call sets it. */
    @JvmField
    var paid = false

    fun entitlements() = Entitlements(paid)

    /** Whether the store's billing client is connected: never, here. */
    fun isReady() = false
}
