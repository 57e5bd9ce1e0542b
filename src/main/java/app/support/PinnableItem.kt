package app.support

/** An item that can be pinned. */
abstract class PinnableItem : ListItem() {
    abstract fun isPinned(): Boolean
}
