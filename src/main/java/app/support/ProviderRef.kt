package app.support

/** Gives the opened database to the tasks that write to it. */
class ProviderRef(@JvmField val provider: DatabaseHolder)
