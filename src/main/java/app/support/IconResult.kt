package app.support

/** An installed icon pack as the icon-pack choice lists it. */
data class IconResult(
    @JvmField val packageName: String,
    @JvmField val label: String,
    @JvmField val installed: Boolean,
    @JvmField val editable: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val premium: Boolean,
)
