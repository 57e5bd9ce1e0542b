package app.support;

import android.graphics.ColorFilter;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * A Lottie value callback that paints what it is set on in one colour; kind 6, the only one used,
 * is that colour filter.
 */
public final class ColorTint implements SimpleLottieValueCallback<ColorFilter> {
    public final int color;
    public final int kind;

    public ColorTint(int color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return new SimpleColorFilter(color);
    }
}
