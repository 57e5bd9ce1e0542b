package app.support

/** Where a request goes. */
interface RequestTarget
