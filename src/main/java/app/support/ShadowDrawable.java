package app.support;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One part of a shape's shadow, drawn by hand where the platform draws no elevation shadow.
 */
public abstract class ShadowDrawable {
    /**
     * Draws this part's shadow, of size offset, through the matrix onto the canvas.
     */
    public abstract void drawShadow(Matrix matrix, DrawContext context, int offset, Canvas canvas);
}
