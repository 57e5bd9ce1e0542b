package app.support

/** An icon that the user chose in place of an item's own. */
interface RenderOverride
