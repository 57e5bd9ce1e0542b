package app.support

/** How a widget's model is loaded. */
interface LoadOptions
