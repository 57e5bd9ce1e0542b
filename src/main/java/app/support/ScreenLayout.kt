package app.support

/** The home screen's layout settings; it holds none yet. */
class ScreenLayout
