/*
 * Checks that MaxLinearLayout measures no larger than its max width and height, whether set by XML
 * attributes or by setters, even when the parent asks for an exact size.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class MaxLinearLayoutTest {
    /**
     * An exact 900-pixel spec, above each cap tried, so any smaller measured size shows that a cap
     * applied.
     */
    private static final int EXACTLY_900 = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);

    @Test
    public void capsTheMeasuredSizeAtTheLayoutAttributesAndSetters() {
        // Values in px need no density scaling, so they compare directly with the measured pixels.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxWidth, "600px")
                .addAttribute(R.attr.maxHeight, "300px")
                .build();
        MaxLinearLayout layout = new MaxLinearLayout(RuntimeEnvironment.getApplication(), attributes);
        layout.measure(EXACTLY_900, EXACTLY_900);
        assertEquals(600, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());

        // Integer.MAX_VALUE lifts the height cap, so height returns to the spec's 900 while width
        // drops to the new 200.
        layout.setMaxHeight(Integer.MAX_VALUE);
        layout.setMaxWidth(200);
        layout.measure(EXACTLY_900, EXACTLY_900);
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(900, layout.getMeasuredHeight());
    }
}
