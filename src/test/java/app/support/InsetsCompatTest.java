/*
 * Builds platform WindowInsets with a visible status bar and a hidden navigation bar and wraps
 * them in CutoutInsets. Visible-only reads must drop the hidden bar, and reads that ignore
 * visibility must keep it.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The insets behind a WindowInsetsCompat, read from real platform insets, and the API 30 insets
 * helpers they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class InsetsCompatTest {
    private static WindowInsets barsWithHiddenNavigation() {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        // The status bar goes in through ApiCompat30.setInsets, so this helper's write is what
        // getInsets later returns.
        ApiCompat30.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        builder.setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        builder.setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48));
        // The navigation bar has only an ignoring-visibility size and is hidden, so it counts only
        // in getInsetsIgnoringVisibility.
        builder.setVisible(WindowInsets.Type.navigationBars(), false);
        return builder.build();
    }

    @Test
    public void cutoutInsetsCountHiddenBarsOnlyWhenIgnoringVisibility() {
        WindowInsets platform = barsWithHiddenNavigation();
        CutoutInsets impl = new CutoutInsets(WindowInsetsCompat.toWindowInsetsCompat(platform), platform);
        int bars = InsetTypes.STATUS_BARS | InsetTypes.NAVIGATION_BARS;
        assertEquals(androidx.core.graphics.Insets.of(0, 24, 0, 0), impl.getInsets(bars));
        // Combined types merge side by side: 24 on top from the status bar and 48 at the bottom
        // from the hidden navigation bar.
        assertEquals(androidx.core.graphics.Insets.of(0, 24, 0, 48), impl.getInsetsIgnoringVisibility(bars));
        // A type with nothing set gives Insets.NONE.
        assertEquals(androidx.core.graphics.Insets.NONE, impl.getInsets(InsetTypes.IME));
        assertTrue(CutoutInsets.EMPTY.isConsumed());
    }
}
