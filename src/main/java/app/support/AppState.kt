package app.support

/**
 * Whether the app is in the foreground, as AppStateObservers are told.
 */
class AppState(val foreground: Boolean)

/**
 * Told when the app comes to the foreground or leaves it.
 */
interface AppStateObserver {
    fun onAppStateChanged(state: AppState)
}
