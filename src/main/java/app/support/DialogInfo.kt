package app.support

/** What a service gives to show its dialog. */
interface DialogInfo
