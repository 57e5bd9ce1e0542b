/*
 * Draws the shadow for one arc segment of a material shape path as a radial gradient spread over
 * that arc's wedge. The angles and box come from the wrapped arc operation, while paints, the
 * reusable path and colors come from the DrawContext. Colors and stops are written into static
 * DrawContext arrays, so each call overwrites the same shared arrays.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.google.android.material.shape.ShapePath;

public final class RadialShadowDrawable extends ShadowDrawable {
    public final ShapePath.PathArcOperation state;

    public RadialShadowDrawable(ShapePath.PathArcOperation state) {
        this.state = state;
    }

    @Override
    public final void drawShadow(Matrix matrix, DrawContext context, int offset, Canvas canvas) {
        ShapePath.PathArcOperation state = this.state;
        float startAngle = state.startAngle;
        float sweepAngle = state.sweepAngle;
        RectF bounds = new RectF(state.left, state.top, state.right, state.bottom);
        Paint paint = context.paint;
        boolean negativeAngle = sweepAngle < 0;
        Path path = context.path;
        int[] colors = DrawContext.colors;
        // A negative sweep skips the wedge path and clipping, and orders colors end to start.
        if (negativeAngle) {
            colors[0] = Color.TRANSPARENT;
            colors[1] = context.colorEnd;
            colors[2] = context.colorMid;
            colors[3] = context.colorStart;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            // Only for a non-negative sweep, the box grows by offset on every side, because a
            // negative inset expands it: a 32-wide box with offset 4 becomes 40 wide.
            float lowerBound = -offset;
            bounds.inset(lowerBound, lowerBound);
            colors[0] = Color.TRANSPARENT;
            colors[1] = context.colorStart;
            colors[2] = context.colorMid;
            colors[3] = context.colorEnd;
        }
        float radius = bounds.width() / 2;
        // A zero or negative width would break the division in the stop below, so nothing is
        // drawn.
        if (radius <= 0.0f) {
            return;
        }
        // Puts the first inner color offset pixels inside the edge: radius 20 with offset 4 gives
        // 0.8, and the middle stop falls halfway to the edge at 0.9.
        float stop = 1.0f - (offset / radius);
        float[] stops = DrawContext.positions;
        stops[1] = stop;
        stops[2] = ((1.0f - stop) / 2.0f) + stop;
        Shader shader = new RadialGradient(
            bounds.centerX(),
            bounds.centerY(),
            radius,
            colors,
            stops,
            Shader.TileMode.CLAMP
        );
        paint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        // Squashes the circular gradient by height over width so it follows an elliptical box.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!negativeAngle) {
            // Excludes the wedge from the clip, so the arc drawn below paints only outside it.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, context.shadowPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
