package app.support

/** A page of items: where it starts and how many it holds. */
class ItemBatch(@JvmField val offset: Int, @JvmField val capacity: Int)
