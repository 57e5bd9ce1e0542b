package app.support

/** The apps as the database lists them. */
interface AppRepository {
    fun loadApps(): Iterable<*>
}
