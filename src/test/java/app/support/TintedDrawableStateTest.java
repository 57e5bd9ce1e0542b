package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every drawable made from one state reads and writes that same state.
 */
@RunWith(RobolectricTestRunner.class)
public class TintedDrawableStateTest {
    @Test
    public void drawablesShareTheirState() {
        TintedDrawableState state = new TintedDrawableState();
        state.changingConfigs = 0x200;
        Drawable first = state.newDrawable();
        Drawable second = state.newDrawable(RuntimeEnvironment.getApplication().getResources());

        first.setAlpha(77);
        assertEquals(77, second.getAlpha());
        assertSame(state, second.getConstantState());
        assertEquals(0x200, state.getChangingConfigurations());
    }
}
