package app.support

/** Whether a theme's text is light or dark. */
enum class TextThemeMode { LIGHT, DARK }
