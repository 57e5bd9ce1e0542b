/*
 * Shared constant state behind TintedDrawable: each newDrawable overload builds a new
 * TintedDrawable on this same state object. It keeps the tint list and mode, alpha, mirroring,
 * paint, bitmap and blend settings. getChangingConfigurations reports the stored changingConfigs
 * mask.
 */
package app.support;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public GradientState gradientState;
    public int alpha;
    public int changingConfigs;
    public boolean autoMirrored;
    public Paint paint;

    @Override
    public final Drawable newDrawable() {
        return new TintedDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored, so this gives the same result as the no-argument
        // overload.
        return new TintedDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }

    public boolean useBitmap;
    public boolean mutated;
    public Bitmap bitmap;
    public ColorStateList sourceTintList;
    public PorterDuff.Mode blendMode;
}
