package app.support

/** Holds no state yet: the launcher only names this type. */
class Updates
