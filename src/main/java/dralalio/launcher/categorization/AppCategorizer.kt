package dralalio.launcher.categorization

/** Sorts the installed apps into categories. */
interface AppCategorizer
