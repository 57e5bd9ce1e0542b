/*
 * Shows one item's details menu as an AlertDialog with one row per DetailsItem. Each tap goes to
 * an AppDetailsActionHandler built for onItemClick with this object as receiver. The constructor
 * sets up per-menu helpers. One is a state holder whose callback is show, so the menu can be
 * rebuilt in place. show swaps any dialog that is already showing for a new one. showItems reads
 * from the database off the main thread and shows the result back on it.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.List;

import dralalio.launcher.R;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

/**
 * A details menu on an item: its entries, in a dialog, and what AppDetailsActionHandler runs them
 * with. A tap on an entry runs the handler, bound to this menu; the menu tells onDismiss once it
 * closes. The group, navigation, refresh and sheet parts are for menus on other kinds of items,
 * which the launcher doesn't open yet, so they stay null.
 */
public final class ArgSetupScope implements Dismisser {
    /**
     * This is the JVM descriptor of onItemClick, which takes a DetailsItem, an Object and a View
     * and returns void. It is passed to the handler together with the method name.
     */
    public static final String SIGNATURE = "onItemClick(Lapp/support/DetailsItem;Ljava/lang/Object;Landroid/view/View;)V";

    public final Context context;
    public final SortKeyType sortKey;
    public final List<DetailsItem> items;
    public final Runnable onDismiss;
    /**
     * The menu is its own Dismisser, and dismiss closes its current dialog.
     */
    public final Dismisser dismisser = this;
    public final Anchor anchor;
    public final CoroutineScopeWrapper scope;
    public final StateHolder stateHolder;
    public final ErrorHandler errorHandler;
    public final SharedPreferences preferences;
    public final DialogState dialogState = new DialogState();
    public final ThemeStore themeStore = new ThemeStore();
    public final EventLogger logger;
    /**
     * analytics is set to the same logger instance in the constructor.
     */
    public final EventLogger analytics;
    public final Object purchaseHost = new FeatureFlags();
    public final Object purchaseDialog;
    public final Transition transition = new Transition();
    public final UserProfiles userCache;
    public RefreshDependencies refreshDependencies;
    public GroupNavigation groupNavigation;
    public Navigation navigation;
    public Object lazySheet;
    private AlertDialog dialog;

    public ArgSetupScope(Context context, SortKeyType sortKey, List<DetailsItem> items, Runnable onDismiss) {
        this.context = context;
        this.sortKey = sortKey;
        this.items = items;
        this.onDismiss = onDismiss;
        this.anchor = new Anchor(sortKey);
        // Coroutines in this scope run on the context's main executor, so they may touch views.
        this.scope = new CoroutineScopeWrapper(ExecutorsKt.from(ContextCompat.getMainExecutor(context)));
        // The dialog title is read from this entry's label, which is the item's title. Its
        // callback is show, which redraws the menu.
        this.stateHolder = new StateHolder(new NavEntry(sortKey, sortKey.title, null), this::show);
        this.errorHandler = new DefaultErrorHandler(context);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.logger = new EventLoggerImpl(context);
        this.analytics = this.logger;
        this.purchaseDialog = new PurchaseDialog(context);
        this.userCache = new UserProfiles(context.getSystemService(UserManager.class));
        this.dialogState.current = new PopUpDialog();
    }

    /**
     * Shows the menu, in place of the one showing.
     */
    public void show() {
        if (this.dialog != null) {
            // The old dialog's listener is cleared first, so replacing the menu does not run
            // onDismiss. Only the dialog that is finally closed reports it.
            this.dialog.setOnDismissListener(null);
            this.dialog.dismiss();
        }
        LinearLayout rows = new LinearLayout(this.context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.smallMargin);
        for (DetailsItem item : this.items) {
            TextView label;
            View row;
            Object holder;
            if (item.checkable) {
                // The row takes the tap, so the box changes only when the handler selects it.
                CheckBox box = new CheckBox(this.context);
                box.setChecked(item.checked);
                box.setClickable(false);
                label = box;
                row = new FrameLayout(this.context);
                ((FrameLayout) row).addView(box);
                // For checkable rows, the second argument the handler receives is an EntryHolder
                // wrapping the box. Otherwise it is the TextView itself.
                holder = new EntryHolder(box);
            } else {
                label = new TextView(this.context);
                row = label;
                holder = row;
            }
            label.setText(item.label);
            row.setPadding(padding, padding, padding, padding);
            // Android does not deliver clicks to disabled views, so the listener below is reached
            // only when the item is enabled.
            row.setEnabled(item.isEnabled());
            // A new handler, of arity 3 and bound to this menu, is built on each tap and called
            // with the item, the holder and the tapped view.
            row.setOnClickListener(view -> new AppDetailsActionHandler(3, this, ArgSetupScope.class, "onItemClick", SIGNATURE, 0, 0).invoke(item, holder, view));
            rows.addView(row);
        }
        ScrollView content = new ScrollView(this.context);
        content.addView(rows);
        this.dialog = new AlertDialog.Builder(this.context).setTitle(this.stateHolder.nav.label).setView(content)
                .setOnDismissListener(dialog -> this.onDismiss.run()).show();
    }

    @Override
    public void dismiss() {
        // Dismissing fires the dialog's listener and so runs onDismiss.
        this.dialog.dismiss();
    }

    /**
     * Lists the labels of the apps in the set.
     */
    public void showItems(AppFlagStore store) {
        // store.labels queries the database, so it runs on the IO dispatcher. The dialog is then
        // posted to the main looper, because views are shown only on the main thread.
        MessageFormatter.post(Dispatchers.getIO(), () -> {
            CharSequence[] labels = store.labels().toArray(new CharSequence[0]);
            new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(this.context).setItems(labels, null).show());
        });
    }
}
