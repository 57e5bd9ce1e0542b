package app.support

import android.content.Context
import kotlin.coroutines.Continuation

/**
 * What the app drawer's rows are built from: the sections' settings, labels and rows, and the
 * steps that the list screen takes (which items show, how an item row is added).
 */
abstract class AppListBuilder {
    abstract val appIndex: Any
    abstract val recentStore: RecentStore
    abstract val insets: Any
    abstract val context: Context
    abstract val showUsageHints: Boolean
    abstract val usageStats: Any?
    abstract val primaryLabel: Any?
    abstract val highlightPrimary: Boolean
    abstract val pendingPrompt: Any?
    abstract val usagePromptRow: RowItem
    abstract val pendingPromptRow: RowItem
    abstract val suggestedLabel: Any?
    abstract val sectionTracker: SectionTracker
    abstract val showShortcuts: Boolean
    abstract val folderStore: Any?
    abstract val shortcutLabel: Any?
    abstract val shortcutFooter: RowItem
    abstract val shortcutsButton: RowItem
    abstract val pinnedMode: Int
    abstract val sectionLabels: SectionLabels
    abstract val pinnedButton: RowItem
    abstract val workProfile: Any
    abstract val expandWork: Boolean
    abstract val workLabel: Any?
    abstract val workButton: RowItem

    abstract fun usesRepository(): Boolean

    abstract fun isVisible(item: ListItem): Boolean

    /** The suggested items for the visible apps: an Iterable, or the suspension marker. */
    abstract fun prepare(apps: ArrayList<*>, completion: Continuation<*>): Any?

    abstract fun addHeader(rows: ItemListBuilder)

    abstract fun addDivider(rows: ItemListBuilder)

    /** The items of the group that the visible apps make, with its label; null for none. */
    abstract fun findGroup(apps: ArrayList<*>): Pair<*, *>?

    abstract fun sortButtons(buttons: ArrayList<Any?>)

    abstract fun appendItem(rows: ItemListBuilder, item: ListItem, hint: String?, type: Int, label: Any?, highlight: Boolean,
                            extra: Any?, selected: Boolean)

    interface RecentStore {
        fun recentItems(): Iterable<*>
    }

    interface SectionTracker {
        fun reset()
    }

    class SectionLabels(@JvmField val pinned: Any?)

    companion object {
        /** Adds the item's row; [defaults] is the callers' mask. */
        @JvmStatic
        fun appendItem(builder: AppListBuilder, rows: ItemListBuilder, item: ListItem, hint: String?, type: Int, label: Any?,
                       highlight: Boolean, extra: Any?, selected: Boolean, defaults: Int) =
            builder.appendItem(rows, item, hint, type, label, highlight, extra, selected)
    }
}
