/*
 * Checks on Robolectric that ApiCompat reports the platform's animator duration scale. Its
 * register and unregister calls return whether they changed anything, so repeating either one
 * returns false.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiCompat's animator duration-scale helpers on the platform itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    @Test
    public void durationListenerRegistersOnceAndUnregisters() {
        ValueAnimator.DurationScaleChangeListener listener = scale -> { };
        assertEquals(ValueAnimator.getDurationScale(), ApiCompat.getDurationScale(), 0f);
        assertTrue(ApiCompat.registerDurationListener(listener));
        // Registering the same listener a second time is refused.
        assertFalse(ApiCompat.registerDurationListener(listener));
        assertTrue(ApiCompat.unregisterDurationListener(listener));
        assertFalse(ApiCompat.unregisterDurationListener(listener));
        // registerDurationObserver adds the listener as well, because the unregister after it
        // succeeds.
        ApiCompat.registerDurationObserver(listener);
        assertTrue(ApiCompat.unregisterDurationListener(listener));
    }
}
