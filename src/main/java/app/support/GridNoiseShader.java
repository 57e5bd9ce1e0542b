package app.support;

import android.graphics.RuntimeShader;

/**
 * A noise shader (API 33) whose AGSL program declares the uniforms that ShaderUniforms sets on it:
 * in_noise_bitmap, in_noise_bitmap_size, in_gridNum, in_backgroundColor, in_backgroundColor2 and in_color.
 */
public class GridNoiseShader extends RuntimeShader {
    public GridNoiseShader(String program) {
        super(program);
    }
}
