package app.support;

import android.graphics.RuntimeShader;

/**
 * A noise shader (API 33) whose AGSL program declares the uniforms that ShaderUniforms sets on it:
 * in_noise_bitmap, in_noise_bitmap_size, in_size, in_noiseMove, in_animationProgress, in_aspectRatio, in_one_dp and in_backgroundColor.
 */
public class AnimatedNoiseShader extends RuntimeShader {
    public AnimatedNoiseShader(String program) {
        super(program);
    }
}
