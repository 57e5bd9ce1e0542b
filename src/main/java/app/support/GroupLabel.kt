package app.support

/** The label of a group of apps. */
interface GroupLabel
