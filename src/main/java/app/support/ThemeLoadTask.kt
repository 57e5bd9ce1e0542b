package app.support

import dralalio.launcher.themes.ThemesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads a theme preset for the themes screen: the stored theme of its name, when there is one. */
class ThemeLoadTask(private val preset: IconRequest, private val activity: ThemesActivity, completion: Continuation<Any?>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = TaskContinuation(activity, (preset as ThemePresets).name, null, 27).invoke(CoroutineScopeWrapper(scope.coroutineContext), null)
        if (found is ThemeResult) activity.viewModel.loaded[preset] = found
    }
}
