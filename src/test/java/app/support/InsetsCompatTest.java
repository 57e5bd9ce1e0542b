package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.LinearInterpolator;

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
        ApiCompat2.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        builder.setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        builder.setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48));
        builder.setVisible(WindowInsets.Type.navigationBars(), false);
        return builder.build();
    }

    @Test
    public void cutoutInsetsCountHiddenBarsOnlyWhenIgnoringVisibility() {
        WindowInsets platform = barsWithHiddenNavigation();
        CutoutInsets impl = new CutoutInsets(WindowInsetsCompat.toWindowInsetsCompat(platform), platform);
        int bars = InsetTypes.STATUS_BARS | InsetTypes.NAVIGATION_BARS;
        assertEquals(androidx.core.graphics.Insets.of(0, 24, 0, 0), impl.getInsets(bars));
        assertEquals(androidx.core.graphics.Insets.of(0, 24, 0, 48), impl.getInsetsIgnoringVisibility(bars));
        assertEquals(androidx.core.graphics.Insets.NONE, impl.getInsets(InsetTypes.IME));
        assertTrue(CutoutInsets.EMPTY.isConsumed());
    }

    @Test
    public void imeTypeIsThePlatformsImeType() {
        assertEquals(WindowInsets.Type.ime(), ApiCompat2.imeType());
    }

    @Test
    public void stableInsetsAreReadOnceUntilReplacedOrCleared() {
        WindowInsets platform = new WindowInsets.Builder().setStableInsets(Insets.of(1, 2, 3, 4)).build();
        WindowInsetsCompatImpl impl = new WindowInsetsCompatImpl(WindowInsetsCompat.toWindowInsetsCompat(platform), platform);
        androidx.core.graphics.Insets first = impl.getStableInsets();
        assertEquals(androidx.core.graphics.Insets.of(1, 2, 3, 4), first);
        assertSame(first, impl.getStableInsets());
        androidx.core.graphics.Insets replaced = androidx.core.graphics.Insets.of(9, 9, 9, 9);
        impl.setStableInsets(replaced);
        assertSame(replaced, impl.getStableInsets());
        impl.setStableInsets(null);
        assertEquals(first, impl.getStableInsets());
    }

    @Test
    public void consumingGivesNewConsumedInsets() {
        WindowInsets platform = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).setStableInsets(Insets.of(0, 24, 0, 0)).build();
        WindowInsetsCompat host = WindowInsetsCompat.toWindowInsetsCompat(platform);
        WindowInsetsCompatImpl impl = new WindowInsetsCompatImpl(host, platform);
        assertFalse(impl.isConsumed());
        WindowInsetsCompat consumed = impl.consumeSystemWindowInsets();
        assertNotSame(host, consumed);
        assertTrue(consumed.isConsumed());
        assertEquals(0, consumed.getSystemWindowInsetTop());
        assertNotSame(host, impl.consumeStableInsets());
    }

    @Test
    public void selfDrivenAnimationReportsItsInterpolatedFractionAndBounds() {
        WindowInsetsAnimation animation = ApiCompat2.createAnimation(ApiCompat2.imeType(), new LinearInterpolator(), 200L);
        ApiCompat2.setFraction(animation, 0.25f);
        assertEquals(0.25f, ApiCompat2.getInterpolatedFraction(animation), 0f);
        assertEquals(ApiCompat2.imeType(), ApiCompat2.getTypeMask(ApiCompat2.toInsetsAnimation(animation)));
        Insets upper = Insets.of(0, 0, 0, 300);
        assertEquals(upper, ApiCompat2.getUpperBound(ApiCompat2.createBounds(Insets.NONE, upper)));
    }
}
