package app.support

object ModelBinder {
    /** Binds the widget model's [snapshot] through [loader]. */
    @JvmStatic
    fun bind(snapshot: Any?, loader: ModelLoader, completion: Any?): Any? = loader.bind(snapshot)
}
