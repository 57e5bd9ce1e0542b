package app.support

/** A row of the app drawer that is not an item: a label, a prompt, a button. */
interface RowItem
