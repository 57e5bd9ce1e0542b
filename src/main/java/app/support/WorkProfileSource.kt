package app.support

/** The work profile's [apps]. */
interface WorkProfileSource {
    val apps: Apps

    interface Apps {
        fun current(): Collection<*>
    }
}
