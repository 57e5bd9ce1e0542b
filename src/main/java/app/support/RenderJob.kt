package app.support

/** Draws the [target]'s icon at [size] pixels with [renderer]; null when it has none. */
class RenderJob(
    private val scope: RenderScope,
    private val size: Int,
    private val flags: Int,
    private val owner: RenderScope,
    private val target: RenderTarget,
    private val renderer: IconRenderer,
    private val overridden: Boolean,
) {
    fun run(completion: Any?): Any? = target.drawable(scope.context)?.let {
        it.setBounds(0, 0, size, size)
        renderer.render(it)
    }
}
