package app.support;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The paints, scratch path and colours that shadow parts draw with. The shadow starts darkest at
 * the shape's edge (colorStart) and fades out to colorEnd.
 */
public final class DrawContext {
    /**
     * Scratch gradient colours and stops, shared by every shadow part: stops 1 and 2 are set for
     * each draw.
     */
    public static final int[] colors = new int[4];
    public static final float[] positions = {0f, 0f, .5f, 1f};

    public final Paint paint = new Paint(Paint.DITHER_FLAG);
    public final Paint shadowPaint = new Paint();
    public final Path path = new Path();
    public int colorStart;
    public int colorMid;
    public int colorEnd;

    public DrawContext(int shadowColor) {
        this.paint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(Color.TRANSPARENT);
        int rgb = shadowColor & 0x00FFFFFF;
        this.colorStart = 0x44000000 | rgb;
        this.colorMid = 0x14000000 | rgb;
        this.colorEnd = rgb;
    }
}
