/*
 * Attaches OverflowMenuPresenter to AppCompat MenuBuilder menus and checks what a user sees: a
 * ListView of the visible items, whose clicks perform the item, and submenus shown in an
 * AlertDialog. Item clicks are recorded in clicked through each item's listener, and presenter
 * callbacks in events, so each test compares these lists with the expected items. A submenu with
 * no visible items shows no dialog and reports false.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * OverflowMenuPresenter on AppCompat's menu: the list of a menu and a submenu's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OverflowMenuPresenterTest {
    /**
     * A set-up activity gives the presenter a context for inflating rows and showing dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<MenuItem> clicked = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    private MenuItem add(android.view.Menu menu, String title) {
        // The listener returns the result of ArrayList.add, which is always true, so every click
        // counts as handled.
        return menu.add(title).setOnMenuItemClickListener(item -> clicked.add(item));
    }

    @Test
    public void aClickedRowPerformsItsItemSkippingTheHiddenOnes() {
        MenuBuilder menu = new MenuBuilder(activity);
        add(menu, "One");
        add(menu, "Hidden").setVisible(false);
        MenuItem three = add(menu, "Three");
        OverflowMenuPresenter presenter = new OverflowMenuPresenter(activity);
        // Adding the presenter initialises it with the menu, which getMenuView relies on.
        menu.addMenuPresenter(presenter);
        ListView list = (ListView) presenter.getMenuView(new FrameLayout(activity));

        // Two rows for three items: the hidden one is left out, so position 1 is Three.
        assertEquals(2, list.getAdapter().getCount());
        // A null view is enough, since performItemClick passes the position to the list's item
        // click listener.
        list.performItemClick(null, 1, 1);
        assertEquals(List.of(three), clicked);
    }

    @Test
    public void aSubmenuOpensInADialogWhoseRowClickPerformsTheItemAndClosesIt() {
        MenuBuilder menu = new MenuBuilder(activity);
        SubMenu sub = menu.addSubMenu("More").setHeaderTitle("More things");
        add(sub, "A");
        MenuItem b = add(sub, "B");
        OverflowMenuPresenter presenter = new OverflowMenuPresenter(activity);
        menu.addMenuPresenter(presenter);
        presenter.setCallback(new MenuPresenter.Callback() {
            @Override
            public void onCloseMenu(MenuBuilder closed, boolean allMenusAreClosing) {
                events.add(closed);
            }

            @Override
            public boolean onOpenSubMenu(MenuBuilder opened) {
                // Records the opened submenu and returns add's true result as the callback's
                // answer.
                return events.add(opened);
            }
        });

        assertTrue(presenter.onSubMenuSelected((SubMenuBuilder) sub));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The callback heard the submenu open, and no menu has closed yet.
        assertEquals(List.of(sub), events);
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Rows come from the adapter and carry AppCompat's title view.
        TextView row = ((android.view.View) list.getAdapter().getView(0, null, list)).findViewById(androidx.appcompat.R.id.title);
        assertEquals("A", row.getText().toString());

        list.performItemClick(null, 1, 1);
        assertEquals(List.of(b), clicked);
        // Runs posted work so that the close following the click has completed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSubmenuWithNoVisibleItemsOpensNothing() {
        MenuBuilder menu = new MenuBuilder(activity);
        SubMenu sub = menu.addSubMenu("Empty");
        add(sub, "Hidden").setVisible(false);
        OverflowMenuPresenter presenter = new OverflowMenuPresenter(activity);
        menu.addMenuPresenter(presenter);

        assertFalse(presenter.onSubMenuSelected((SubMenuBuilder) sub));
        // No dialog was shown during this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
