package app.support

/** Takes the answer to a permission request ([kind] 25: a tip's). */
class GrantCallback(@JvmField val kind: Int) {
    @JvmField
    var granted: Boolean? = null
}
