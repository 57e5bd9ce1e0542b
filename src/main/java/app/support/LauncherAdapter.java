package app.support;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.koin.java.KoinJavaComponent;

import dralalio.launcher.R;
import dralalio.launcher.text.FontManager;
import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.ui.HomeActivity;

/**
 * The home list: the at-a-glance tile as its first row while it has a part to show, then the apps
 * and pinned shortcuts of an AppList, one row each. A tap on a row hands it to the activity, a long
 * press opens its app's details menu; a row whose app is suspended or disabled only says so.
 */
public final class LauncherAdapter extends ItemAdapter implements SelectionHandler, ItemListener {
    public static final int ENTRY_VIEW_TYPE = 65;

    public final BaseActivity activity;
    public AppList appList;
    public final ClockModel clockModel;
    public final ItemManager manager;
    public final LauncherClickHost clickHost;
    public final QuietModeState quietModeState;
    /** The launcher's fonts: the clock's, and the set whose title style the app rows take. */
    public final FontManager fonts = KoinJavaComponent.get(FontManager.class);
    /** The title style of the font set that the rows were last built with. */
    private FontStyle titleStyle;

    public LauncherAdapter(BaseActivity activity, AppList appList) {
        super(null);
        this.activity = activity;
        this.appList = appList;
        activity.selectionHandler = this;
        this.clickHost = new LauncherClickHost(activity);
        this.quietModeState = new QuietModeState(activity);
        this.manager = new ItemManager(activity, this, false);
        this.clockModel = new ClockModel((HomeActivity) activity, () -> {
            if (!this.items.isEmpty() && this.items.get(0) instanceof AgendaClockItem) {
                notifyItemChanged(0);
            }
        });
        setItems(buildItems());
        // A new font set or clock font (a font setting changed) styles the rows again.
        FlowKt.launchIn(FlowKt.onEach(FlowKt.merge(this.fonts.getFontSetFlow(), this.fonts.getClockFontFlow()), (fonts, continuation) -> {
            activity.runOnUiThread(() -> {
                setItems(buildItems());
                notifyItemRangeChanged(0, getItemCount());
            });
            return Unit.INSTANCE;
        }), activity.lifecycleScope);
    }

    public void setAppList(AppList appList) {
        this.appList = appList;
        setItems(buildItems());
        this.clockModel.refresh();
    }

    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        this.titleStyle = current(this.fonts.getFontSetFlow()).getApplicationTitle();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // SHOW_CLOCK hides the time and date; the tile stays while it has another part to show.
        boolean showClock = preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
        if (showClock || preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", false)
                || preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false)) {
            // The tile's room is the screen's height: a short screen gets the compressed clock.
            items.add(new AgendaClockItem(current(this.fonts.getClockFontFlow()), showClock, showClock, true, this.activity.getResources().getDisplayMetrics().heightPixels,
                    this.clockModel, this.clockModel.timeSource));
        }
        for (int i = 0; i < this.appList.size(); i++) {
            MenuItemData record = new MenuItemData(this.appList.labels.get(i), this.appList.launchIntent(i));
            ApplicationInfo info = this.appList.entries.get(i).activityInfo.applicationInfo;
            boolean enabled = info.enabled && (info.flags & ApplicationInfo.FLAG_SUSPENDED) == 0;
            items.add(new ViewItemController(new ItemContext(new ItemSection(record.intent.filterHashCode()), this.manager),
                    EntryType.APP, this, enabled, null, null, this.quietModeState, record));
        }
        return items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != ENTRY_VIEW_TYPE) {
            return new AtAGlanceTile((HomeActivity) this.activity, parent, new IndicatorBinding(R.id.clock, R.id.agenda_container));
        }
        EntryViewHolder holder = new EntryViewHolder(this.activity, parent);
        holder.itemView.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                ((ClickableItem) this.items.get(holder.getAdapterPosition())).onClick(this.clickHost, holder, view);
            }
        });
        holder.itemView.setOnLongClickListener(view -> holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && ((ClickableItem) this.items.get(holder.getAdapterPosition())).onLongClick(this.clickHost, holder, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof EntryViewHolder) {
            TextView label = ((EntryViewHolder) holder).label;
            // The labels take the colours of the icon pack or theme in use.
            ThemeColors colors = ((HomeActivity) this.activity).themeController.colors();
            if (colors != null) {
                label.setTextColor(colors.onBackgroundColor);
            }
            label.setTypeface(this.titleStyle.typeface);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.primary_text_size) * this.titleStyle.scale);
        }
    }

    /**
     * The value that a font flow holds now: the font manager sets one as it is made.
     */
    private static <T> T current(Flow<T> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A tap lets go of the selected rows.
     */
    @Override
    public void apply(Object selection) {
        Set<?> selected = (Set<?>) selection;
        if (!selected.isEmpty()) {
            selected.clear();
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * An item of the list changed: its rows are bound again.
     */
    @Override
    public void onItemChanged(LauncherItem item, Object value) {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onItemClicked(ListItem item) {
        CharSequence label = ((MenuItemData) ((ViewItemController) item).record).label;
        Toast.makeText(this.activity, this.activity.getString(R.string.app_disabled, label), Toast.LENGTH_SHORT).show();
    }
}
