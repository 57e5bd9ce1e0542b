/*
 * Builds a copy of an icon tinted solid in one colour and returns it with the icon and an offset
 * in pixels.
 */
package app.support;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class IconEffects {
    private IconEffects() {
    }

    /**
     * The icon with a shadow in shadowColor, offset by size dp.
     */
    public static ShadowedIcon withShadow(Drawable icon, Context context, float size, int shadowColor) {
        // mutate() gives the copy its own state, so tinting it leaves the icon untouched.
        Drawable shadow = icon.getConstantState().newDrawable(context.getResources()).mutate();
        shadow.setTint(shadowColor);
        shadow.setTintMode(PorterDuff.Mode.SRC_IN);
        // For example, 4 dp at density 2.5 gives 10 px.
        return new ShadowedIcon(icon, shadow, size * context.getResources().getDisplayMetrics().density);
    }
}
