package app.support

/** The container's list of components; DefaultComponentRegistry reads it from Koin. */
interface ComponentRegistry
