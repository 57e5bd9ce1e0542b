package app.support

/** The icons of the launcher's components: the chosen icon pack. */
class ComponentState(@JvmField val state: IconPackRef)
