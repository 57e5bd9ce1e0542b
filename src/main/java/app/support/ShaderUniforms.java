/*
 * Static helpers that write named uniforms and input shaders onto three noise shader types. Each
 * name string must match the shader's own uniform name exactly. getUserHandleExtra reads the user
 * handle from an Intent.
 */
package app.support;

import android.content.Intent;
import android.graphics.BitmapShader;
import android.os.UserHandle;

public abstract class ShaderUniforms {
    public static void setNoiseMove(ProgressNoiseShader target, float x, float y, float z) {
        // x, y and z fill the three components of in_noiseMove, in that order.
        target.setFloatUniform("in_noiseMove", x, y, z);
    }

    public static void setNoiseBitmapSize(GridNoiseShader target, float x, float y) {
        target.setFloatUniform("in_noise_bitmap_size", x, y);
    }

    /**
     * Returns null when the Intent has no such extra. The result is typed Object, so callers must
     * cast it to UserHandle.
     */
    public static Object getUserHandleExtra(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.USER", UserHandle.class);
    }

    /**
     * The name is shared with the ProgressNoiseShader overload below; Java chooses between them by
     * the argument's static type.
     */
    public static void setSize(AnimatedNoiseShader target, float x, float y) {
        target.setFloatUniform("in_size", x, y);
    }

    public static void setSize(ProgressNoiseShader target, float x, float y) {
        target.setFloatUniform("in_size", x, y);
    }

    public static void setNoiseBitmap(GridNoiseShader target, BitmapShader shader) {
        // Binds the bitmap as the child shader named in_noise_bitmap rather than as a numeric
        // uniform.
        target.setInputShader("in_noise_bitmap", shader);
    }

    public static void setBackgroundColor(AnimatedNoiseShader target, int value) {
        // value is a packed ARGB color int, which setColorUniform passes to the shader as a color.
        target.setColorUniform("in_backgroundColor", value);
    }

    public static void setAnimationProgress(ProgressNoiseShader target, float value) {
        target.setFloatUniform("in_animationProgress", value);
    }

    public static void setGridNum(GridNoiseShader target) {
        // Takes no argument, so every call writes the same constant; a different grid value means
        // changing this line.
        target.setFloatUniform("in_gridNum", 0.4f);
    }

    public static void setAnimationProgress(AnimatedNoiseShader target, float value) {
        target.setFloatUniform("in_animationProgress", value);
    }

    public static void setNoiseBitmapSize(AnimatedNoiseShader target, float x, float y) {
        target.setFloatUniform("in_noise_bitmap_size", x, y);
    }

    public static void setNoiseBitmap(AnimatedNoiseShader target, BitmapShader shader) {
        target.setInputShader("in_noise_bitmap", shader);
    }

    public static void setAspectRatio(AnimatedNoiseShader target, float value) {
        target.setFloatUniform("in_aspectRatio", value);
    }

    public static void setBackgroundColor(GridNoiseShader target, int value) {
        target.setColorUniform("in_backgroundColor", value);
    }

    public static void setOneDp(AnimatedNoiseShader target, float value) {
        target.setFloatUniform("in_one_dp", value);
    }

    public static void setAspectRatio(ProgressNoiseShader target, float value) {
        target.setFloatUniform("in_aspectRatio", value);
    }

    /**
     * Sets a separate second background color uniform, which is distinct from in_backgroundColor.
     */
    public static void setBackgroundColor2(GridNoiseShader target, int value) {
        target.setColorUniform("in_backgroundColor2", value);
    }

    public static void setColor(GridNoiseShader target, int value) {
        target.setColorUniform("in_color", value);
    }

    public static void setNoiseMove(AnimatedNoiseShader target, float x, float y, float z) {
        target.setFloatUniform("in_noiseMove", x, y, z);
    }
}
