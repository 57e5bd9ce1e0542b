package app.support

/** An item of the launcher (an app, shortcut, widget or folder) whose changes are watched. */
interface LauncherItem
