package app.support

/** Something that brings itself up to date when told. */
interface Refreshable {
    fun refresh()
}
