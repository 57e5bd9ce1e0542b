package app.support

/** An empty row of a height in pixels. */
class SpacerItem(@JvmField val height: Int) : RowItem
