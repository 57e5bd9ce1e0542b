package dralalio.launcher.niagarald

/** The signed-in account, if any. */
interface AccountSession {
    fun current(): Any?
}
