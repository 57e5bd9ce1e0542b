package app.support;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * An icon with its shadow: the icon in the shadow colour, offset down by the shadow's size, under
 * the icon.
 */
public final class ShadowedIcon extends DrawableWrapper {
    public final Drawable shadow;
    public final float offset;

    public ShadowedIcon(Drawable icon, Drawable shadow, float offset) {
        super(icon);
        this.shadow = shadow;
        this.offset = offset;
    }

    @Override
    public void draw(Canvas canvas) {
        this.shadow.setBounds(getBounds());
        canvas.save();
        canvas.translate(0, this.offset);
        this.shadow.draw(canvas);
        canvas.restore();
        super.draw(canvas);
    }
}
