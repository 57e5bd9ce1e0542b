package app.support

/** What a request to the server is made with: the account's [credential] (empty for none) and the session [token]. */
class AuthCredentials(@JvmField val credential: String, @JvmField val token: String)
