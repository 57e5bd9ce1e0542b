package app.support

/** A tip card: its [type], where it is shown, and what removes it. */
class TipCard(@JvmField val type: TipType, @JvmField val placement: Any?, @JvmField val dismisser: Dismisser) {
    fun interface Dismisser {
        fun dismiss(type: TipType, placement: Any?)
    }
}
