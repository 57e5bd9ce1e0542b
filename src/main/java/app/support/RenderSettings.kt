package app.support

/** How icons are drawn: the [spec] with their size in pixels. */
class RenderSettings(@JvmField val spec: Spec) {
    class Spec(@JvmField val size: Int)
}
