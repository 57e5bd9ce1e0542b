package ninja.sesame.lib.bridge.v1

/** What a Sesame search found. Part of the Sesame bridge stand-in (see SesameFrontend). */
class SearchResults(@JvmField val suggestions: List<SesameShortcut>?)
