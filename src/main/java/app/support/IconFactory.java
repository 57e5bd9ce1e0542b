package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * What the launcher's icons are made with. An icon of a spec is its background, then its
 * foreground, drawn at the icon size inside the mask path, if any (given on a 100 x 100 grid);
 * layers of an adaptive icon are drawn at 1.5 times the size, so that their middle two thirds show,
 * as the platform draws them.
 */
public abstract class IconFactory implements IconRequest {
    /**
     * The icons' size in pixels.
     */
    public abstract int iconSize();

    public BitmapHolder toAdaptiveIcon(LayeredIconSpec spec) {
        int size = iconSize();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (spec.path != null) {
            Path mask = new Path(spec.path);
            Matrix scale = new Matrix();
            scale.setScale(size / 100f, size / 100f);
            mask.transform(scale);
            canvas.clipPath(mask);
        }
        int inset = spec.layered ? -size / 4 : 0;
        for (Drawable layer : new Drawable[] {spec.background, spec.foreground}) {
            if (layer != null) {
                layer.setBounds(inset, inset, size - inset, size - inset);
                layer.draw(canvas);
            }
        }
        return new BitmapHolder(bitmap);
    }

    /**
     * The factory's icon for the spec; the last three arguments are the callers' defaults.
     */
    public static BitmapHolder toAdaptiveIcon(Object factory, LayeredIconSpec spec, Object badge, boolean badged, int defaults) {
        return ((IconFactory) factory).toAdaptiveIcon(spec);
    }
}
