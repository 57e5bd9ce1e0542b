package app.support

/** A theme's override of whether the favorites' labels are hidden; no line names a value. */
enum class HideFavoritesLabelsOverride
