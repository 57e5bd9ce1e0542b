package app.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the vector drawable made from a TintedDrawableState. Its path renderer is not
 * rebuilt: it draws the state's cached bitmap, if any, into its bounds with the state's alpha and
 * tint, mirrored when the state is auto-mirrored and the layout runs right to left.
 */
public final class TintedDrawable extends Drawable {
    public final TintedDrawableState state;
    private ColorFilter colorFilter;

    public TintedDrawable(TintedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        TintedDrawableState state = this.state;
        Rect bounds = getBounds();
        if (state.bitmap == null || bounds.isEmpty()) {
            return;
        }
        Paint paint = state.paint != null ? state.paint : (state.paint = new Paint(Paint.FILTER_BITMAP_FLAG));
        paint.setAlpha(state.alpha);
        ColorFilter filter = colorFilter;
        if (filter == null && state.tintList != null && state.tintMode != null) {
            filter = new PorterDuffColorFilter(
                    state.tintList.getColorForState(getState(), state.tintList.getDefaultColor()), state.tintMode);
        }
        paint.setColorFilter(filter);
        int saved = canvas.save();
        if (state.autoMirrored && getLayoutDirection() == android.util.LayoutDirection.RTL) {
            canvas.scale(-1f, 1f, bounds.exactCenterX(), bounds.exactCenterY());
        }
        canvas.drawBitmap(state.bitmap, null, bounds, paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public int getAlpha() {
        return state.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
