package app.support

/**
 * The app's switches and the source of its foreground state: the observers registered with it are
 * told each AppState it publishes.
 */
open class FeatureFlags : PurchaseHost {
    private val observers = java.util.concurrent.CopyOnWriteArrayList<AppStateObserver>()

    fun addObserver(observer: AppStateObserver) {
        observers.add(observer)
    }

    fun publish(state: AppState) {
        for (observer in observers) observer.onAppStateChanged(state)
    }

    /** The switch that sends the start through the legacy migration; off unless set. */
    var enabled = false

    fun isEnabled(): Boolean = enabled

    /** What the app store's billing says the user holds. */
    override fun entitlements(): Entitlements = BillingService.entitlements()

    companion object {
        /** The values of the remote flags, as the remote configuration gives them: none can be fetched here. */
        val remote = java.util.concurrent.ConcurrentHashMap<String, Any>()

        /** The remote flag's value, or null when the remote configuration does not give it. */
        @JvmStatic
        fun get(name: String): Any? = remote[name]
    }
}

object AppStateRegistry {
    /** Has [observer] told of every AppState that [source] publishes. */
    fun register(source: FeatureFlags, observer: AppStateObserver) = source.addObserver(observer)
}

/**
 * What the user has bought: entitled once a purchase grants the paid features.
 */
class Entitlements(val entitled: Boolean)

/**
 * The purchase check: the entitlements the user holds now.
 */
interface PurchaseHost {
    fun entitlements(): Entitlements
}
