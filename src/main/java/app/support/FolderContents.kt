package app.support

object FolderContents {
    /** Where folders keep their items. */
    interface Store {
        fun childrenOf(folder: FolderItem): List<ListItem>
    }

    /** The folder's items in the store; [defaults] is the callers' mask. */
    @JvmStatic
    fun resolve(store: Any?, folder: FolderItem, defaults: Int): List<ListItem> = (store as Store).childrenOf(folder)
}
