package app.support

/** The launcher's state, made at start and found in the container; it holds nothing yet. */
class StateHolder
