package app.support

/** A user's launcher activities, asked through the [manager]. */
class UserState(@JvmField val manager: ResultCallbackHolder)
