package app.support

/** An item whose icon can come from an icon pack. */
open class IconSource
