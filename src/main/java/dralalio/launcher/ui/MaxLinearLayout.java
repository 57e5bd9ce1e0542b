/*
 * LinearLayout that caps its measured width and height at maxWidth and maxHeight, which are read
 * from XML attributes or set in code. Each setter requests a new layout only when the value
 * changes.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.support.ErrorReporter;
import app.support.StyleableAttrs;

public final class MaxLinearLayout extends LinearLayout {
    /**
     * Integer.MAX_VALUE means no cap, because no measure size can exceed it.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;

    public MaxLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Without attributes, both caps stay at Integer.MAX_VALUE.
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.MAX_LINEAR_LAYOUT, 0, 0);
            try {
                // The current maximums are the defaults, so a missing attribute leaves that side
                // uncapped.
                setMaxWidth(attributes.getDimensionPixelSize(1, this.maxWidth));
                setMaxHeight(attributes.getDimensionPixelSize(0, this.maxHeight));
            } finally {
                // The TypedArray is recycled even when reading an attribute throws.
                attributes.recycle();
            }
        }
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    // Clamps both measure specs to the configured maximums; falls back to the original specs on failure.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The mode is kept and only the size shrinks. Example: AT_MOST 1200 with a maximum of
            // 800 becomes AT_MOST 800, while an UNSPECIFIED spec of size 0 passes through
            // unchanged.
            int widthSpec = View.MeasureSpec.getSize(widthMeasureSpec) > this.maxWidth
                    ? View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.getMode(widthMeasureSpec)) : widthMeasureSpec;
            int heightSpec = View.MeasureSpec.getSize(heightMeasureSpec) > this.maxHeight
                    ? View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.getMode(heightMeasureSpec)) : heightMeasureSpec;
            super.onMeasure(widthSpec, heightSpec);
            return;
        } catch (Exception e) {
            // The exception is reported under "MaxHeightException" for either dimension, and then
            // the layout is measured uncapped.
            ErrorReporter.report(e, "MaxHeightException");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }

    public final void setMaxHeight(int i) {
        // An unchanged value skips requestLayout.
        if (this.maxHeight != i) {
            this.maxHeight = i;
            requestLayout();
        }
    }

    public final void setMaxWidth(int i) {
        if (this.maxWidth != i) {
            this.maxWidth = i;
            requestLayout();
        }
    }
}
