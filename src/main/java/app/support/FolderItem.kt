package app.support

/** A folder of items. */
abstract class FolderItem : ListItem()
