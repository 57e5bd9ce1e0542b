package app.support

/** Binds launcher items to their views. */
interface ItemBinder
