package dralalio.launcher.niagarald

/** The signed-in user's data: the session [token] that the launcher's server asks for. */
class UserData(@JvmField val token: String?)
