/*
 * Each test builds a RecyclerView on Rows, 100 rows of 100 px whose first entry is a header, and
 * sets one layout manager on it; most then lay the list out at a given width and 800 px high. The
 * icon-pack grid is checked for its column count at several widths, with the header spanning all
 * columns. The tablet grid is checked for its spans and scrolling, and the home list for its extra
 * layout space and overscroll mode.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.GridSpanConfig;
import app.support.ItemList;
import app.support.ListEntry;
import app.support.LayoutDelegate;

@RunWith(RobolectricTestRunner.class)
public class LayoutManagersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A hundred rows, the first a header. */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemList {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Every row is 100 px high, so an 800 px list shows eight of them.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 100;
        }

        @Override
        public List getItems() {
            // Each entry is a lambda for ListEntry's single method: false for all, then true at
            // index 0 to mark the header.
            List<ListEntry> items = new ArrayList<>(Collections.nCopies(100, (ListEntry) () -> false));
            items.set(0, () -> true);
            return items;
        }

        @Override
        public boolean hasTrailingItem() {
            return false;
        }
    }

    private RecyclerView list(int width) {
        // A fresh list with its own Rows and no layout manager; callers set one before laying it
        // out.
        RecyclerView list = new RecyclerView(this.context);
        list.setAdapter(new Rows());
        return list;
    }

    private static void layOut(RecyclerView list, int width) {
        // Exact specs force the given width and an 800 px height, then layout places the list at
        // the origin.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 800);
    }

    private int iconPackColumns(int width) {
        RecyclerView list = list(width);
        HomeIconPackGridLayoutManager manager = new HomeIconPackGridLayoutManager(this.context, new LayoutDelegate(list), new GridSpanConfig(list));
        list.setLayoutManager(manager);
        layOut(list, width);
        // The header row at position 0 spans every column, whatever their count.
        assertEquals(manager.getSpanCount(), manager.getSpanSizeLookup().getSpanSize(0));
        return manager.getSpanCount();
    }

    @Test
    public void iconPackGridTakesItsColumnsFromItsWidth() {
        // Min column 150, max 250 (dp at mdpi, so px).
        assertEquals(2, iconPackColumns(200));
        assertEquals(4, iconPackColumns(600));
        assertEquals(5, iconPackColumns(1000));
        assertEquals(6, iconPackColumns(1600));
    }

    @Test
    public void gridsHandScrollingToTheirDelegate() {
        RecyclerView list = list(400);
        HomeTabletGridLayoutManager manager = new HomeTabletGridLayoutManager(this.context, new LayoutDelegate(list), new GridSpanConfig(list));
        list.setLayoutManager(manager);
        layOut(list, 400);
        // On the two-column tablet grid the header spans both columns and an app row spans one.
        assertEquals(2, manager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(1));
        // A hundred 100 px rows far exceed 800 px, so a 250 px scroll must move the offset.
        list.scrollBy(0, 250);
        assertTrue(list.computeVerticalScrollOffset() > 0);
    }

    @Test
    public void homeListGivesExtraSpaceOnlyWhenAskedAndNeverOverscrolls() {
        RecyclerView list = list(400);
        HomeListLayoutManager manager = new HomeListLayoutManager(this.context, new LayoutDelegate(list), RecyclerView.VERTICAL);
        list.setLayoutManager(manager);
        // Filled with -1 so the check shows that both slots were written.
        int[] extra = {-1, -1};
        // With useExtraLayoutSpace off, both sides get 0.
        manager.calculateExtraLayoutSpace(new RecyclerView.State(), extra);
        assertArrayEquals(new int[] {0, 0}, extra);
        manager.useExtraLayoutSpace = true;
        // Once it is on, both sides get extraLayoutSpace, which must be positive.
        manager.calculateExtraLayoutSpace(new RecyclerView.State(), extra);
        assertTrue(manager.extraLayoutSpace > 0);
        assertArrayEquals(new int[] {manager.extraLayoutSpace, manager.extraLayoutSpace}, extra);
        // Attaching to the list sets its overscroll mode to never.
        manager.onAttachedToWindow(list);
        assertEquals(View.OVER_SCROLL_NEVER, list.getOverScrollMode());
    }
}
