package app.support

/**
 * Stand-in for the app store's billing service, which can't be had here: it answers that the user
 * has bought nothing.
 */
object BillingService {
    fun entitlements() = Entitlements(false)
}
