package app.support

import android.view.View

/** Holds the view that shows one item. */
interface ItemHolder {
    val view: View
}
