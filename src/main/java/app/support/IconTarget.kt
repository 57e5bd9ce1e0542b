package app.support

/** An item whose icon is shown. */
interface IconTarget
