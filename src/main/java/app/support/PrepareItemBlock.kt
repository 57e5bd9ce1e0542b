package app.support

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sets the widget's item up through [loader]; the completion and [label] are the suspend lambda's. */
class PrepareItemBlock(
    private val loader: ModelLoader,
    private val item: WidgetHostSession.Item,
    private val options: LoadOptions,
    private val context: Context,
    completion: Continuation<*>?,
    private val label: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loader.prepare(item, options, context)
}
