package app.support;

import android.graphics.RuntimeShader;

/**
 * A noise shader (API 33) whose AGSL program declares the uniforms that ShaderUniforms sets on it:
 * in_noiseMove, in_size, in_animationProgress and in_aspectRatio.
 */
public class ProgressNoiseShader extends RuntimeShader {
    public ProgressNoiseShader(String program) {
        super(program);
    }
}
