/*
 * Builds a settings screen's views inside the layout parent's container and fills them from a
 * ScreenModel. The constructor puts a header in as the first child of the rows column. show then
 * sets the title and walks the model's entries: inline screens are added recursively, and
 * sub-screens become rows that ask the activity to open them by key. Every row goes through the
 * two addRow methods: the first reads a PreferenceItem and wires its tap, and the second runs a
 * TitleSpanBuilder to get the row's texts and switch. showOverflowMenu builds a new menu and
 * dialog each time it is called.
 */
package app.support

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.SwitchCompat
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.niagarald.NiagaraDevice
import dralalio.launcher.settings.SettingsActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A settings screen's view: a header with the back button (its visibility is [backVisibility]), the
 * title and the overflow menu, then the screen's rows. Each row's title is built by a
 * [TitleSpanBuilder], with the row's icon, and the Pro badge on a row that offers Pro.
 */
class ScreenLayout(val activity: SettingsActivity, val layoutParent: LayoutParent, val backVisibility: Int) {
    /**
     * One vertical column holds the header at index 0, followed by every row, label and divider;
     * addEntries counts that header when it decides where dividers go.
     */
    val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val title = TextView(activity).apply { textSize = 22f }

    /**
     * The header is added before show runs, so it stays the first child, and because it sits
     * inside the scrolled column it scrolls away with the rows.
     */
    init {
        val header = LinearLayout(activity).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(button(R.string.settings_back) { activity.finish() }.apply { visibility = backVisibility })
        // Width 0 with weight 1 lets the title take all the space left between the two buttons.
        header.addView(title, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        header.addView(button(R.string.settings_more) { showOverflowMenu() })
        rows.addView(header)
        layoutParent.container.addView(ScrollView(activity).apply { addView(rows) })
    }

    private fun button(textRes: Int, onClick: () -> Unit) = TextView(activity).apply {
        setText(textRes)
        setPadding(32, 32, 32, 32)
        setOnClickListener { onClick() }
    }

    /** Shows the screen's entries: a nested sub-screen as a row that opens it, another one inline. */
    fun show(model: ScreenModel) {
        // A literal title wins over the resource id; the resource is read only when title is null.
        title.text = model.title ?: activity.getText(model.titleRes)
        addEntries(model)
    }

    private fun addEntries(model: ScreenModel) {
        for (entry in model.entries) {
            // childCount > 1 means something besides the header is already in the column, so the
            // first entry gets no divider. In a nested inline screen the nested model's
            // hasDividers decides, and the count covers the whole column, so its first entry gets
            // a divider when anything came before it.
            if (model.hasDividers && rows.childCount > 1) {
                rows.addView(View(activity).apply { setBackgroundColor(Color.GRAY) }, MATCH_PARENT, 1)
            }
            if (entry is PreferenceItem) {
                addRow(entry)
            } else if ((entry as ScreenModel).isSubScreen) {
                // A sub-screen becomes a row with no summary, no badge and no switch; tapping it
                // asks the activity to open that screen by its key.
                addRow(entry.key, entry.title ?: activity.getText(entry.titleRes), null, entry.iconRes, false, null) {
                    activity.open(entry.key)
                }
            } else {
                // An inline screen adds its title as a label and then its entries into the same
                // column, recursing to any depth.
                rows.addView(TextView(activity).apply { text = entry.title ?: activity.getText(entry.titleRes) })
                addEntries(entry)
            }
        }
    }

    private fun addRow(item: PreferenceItem) {
        val title = item.title ?: activity.getText(item.titleRes)
        // A summary resource of 0 means none, and the row then gets no subtitle line.
        val summary = item.summary ?: if (item.summaryRes != 0) activity.getText(item.summaryRes) else null
        val preference = item.preference
        // The Pro badge shows only when the tap action is a ProOfferAction; checked is null for a
        // row without a preference, which leaves that row without a switch.
        addRow(item.key, title, summary, item.iconRes, item.onClick is ProOfferAction, preference?.getValue()) { row ->
            if (preference != null) {
                // The switch stores its state first, so its handler reads the new value.
                val checked = !preference.getValue()
                preference.setValue(checked)
                // onToggle gets a new PanelState, the tapped row and the new value; the switch at
                // child 1, after the texts column, is then set to match.
                item.onToggle?.invoke(PanelState(), row, checked)
                ((row as LinearLayout).getChildAt(1) as SwitchCompat).isChecked = checked
            }
            // onClick runs after any toggle, on every tap, whether or not the row has a
            // preference.
            item.onClick?.invoke(activity)
        }
    }

    private fun addRow(key: String, title: CharSequence, summary: CharSequence?, iconRes: Int, proBadge: Boolean,
                       checked: Boolean?, onTap: (View) -> Unit) {
        // The sink copies this row's values into the RowHost that the builder hands it; icon is
        // set only for a nonzero resource, so a row without one keeps a null icon.
        val builder = TitleSpanBuilder(TitleScope(null), object : Executable {
            override fun invoke(arg: Any?): Any {
                val host = arg as RowHost
                host.title = title
                host.subtitle = summary
                host.hasIcon = proBadge
                if (iconRes != 0) host.icon = { it.getDrawable(iconRes) }
                host.checked = checked
                return UnitValue.INSTANCE
            }
        })
        // runBlocking holds the calling thread until the builder returns, so the title result is
        // ready before the row's views are made.
        val result = runBlocking { builder.invoke(HostContext(activity)) }.result
        val row = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(32, 24, 32, 24)
            tag = key
            setOnClickListener(onTap)
        }
        val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(TextView(activity).apply { text = result.title; textSize = 16f })
        result.subtitle?.let { texts.addView(TextView(activity).apply { text = it }) }
        row.addView(texts, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        // A switch is added only when checked is non-null; it is not clickable, so a tap reaches
        // the row's listener, which updates it.
        result.checked?.let { row.addView(SwitchCompat(activity).apply { isChecked = it; isClickable = false }) }
        rows.addView(row)
    }

    /**
     * The screen's overflow menu, listed by an [OverflowMenuPresenter] in a dialog; its Account
     * submenu opens in a dialog of its own.
     */
    fun showOverflowMenu(): AlertDialog {
        val menu = MenuBuilder(activity)
        menu.add(R.string.restore_membership).setOnMenuItemClickListener {
            activity.showDialog(PurchaseTask(9))
            true
        }
        val account = menu.addSubMenu(R.string.account).setHeaderTitle(R.string.account)
        account.add(R.string.account_sign_in_with_google).setOnMenuItemClickListener {
            activity.showDialog(PurchaseTask(14))
            true
        }
        // The account's buttons: sign in to the launcher's server, load the device's data there, fetch its updates.
        val owner = TaskOwner((activity.application as LauncherApplication).niagaraldClient, NiagaraDevice())
        // Each call makes a new main scope and task owner, which the three account items of this
        // menu share.
        val scope = ScopeProvider.mainScope()
        // The item's index, 0 to 2, selects the suspend task, and the block it returns is given
        // the scope and the rows column.
        intArrayOf(R.string.account_sign_in, R.string.account_load_data, R.string.account_check_updates).forEachIndexed { index, label ->
            account.add(label).setOnMenuItemClickListener {
                scope.launch { suspendTask(owner, index)(scope, rows) }
                true
            }
        }
        val presenter = OverflowMenuPresenter(activity)
        menu.addMenuPresenter(presenter)
        // The presenter's menu view is built with rows as its parent and becomes the dialog's
        // whole content.
        val dialog = AlertDialog.Builder(activity).setView(presenter.getMenuView(rows) as View).create()
        presenter.setCallback(object : MenuPresenter.Callback {
            // Closing the menu dismisses the dialog that holds it; returning true from
            // onOpenSubMenu reports the submenu as handled.
            override fun onCloseMenu(closed: MenuBuilder, allMenusAreClosing: Boolean) = dialog.dismiss()
            override fun onOpenSubMenu(subMenu: MenuBuilder) = true
        })
        dialog.show()
        return dialog
    }
}
