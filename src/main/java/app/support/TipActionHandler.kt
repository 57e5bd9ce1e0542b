package app.support

/** Acts on a permission tip through its [requester] (a PermissionRequester). */
class TipActionHandler(@JvmField val requester: Any)
