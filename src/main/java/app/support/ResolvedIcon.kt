package app.support

/** An icon-pack drawable found for a component. */
data class ResolvedIcon(
    @JvmField val pack: IconPack,
    @JvmField val name: String,
    @JvmField val resId: Int,
    @JvmField val packageName: String?,
    @JvmField val className: String?,
)
