package camera.filter;

import android.content.Context;
import android.opengl.GLES20;

import camera.gl.GlUtils;

/**
 * Skin smoothing and whitening of the camera picture (the beauty filter material): an
 * edge-preserving blur of {@link #radius} steps blended in by {@link #smooth}, then a tone lift by
 * {@link #white} (0.5 is neutral). Level 0 passes the picture through.
 */
public final class BeautyFilter extends GlFilter {
    public int smoothLocation;
    public int whiteLocation;
    public int radiusLocation;
    public float smooth;
    public float white = 0.5f;
    public int radius = 1;

    public BeautyFilter(Context context) {
        super(context, GlUtils.vertexShaderPath(16), GlUtils.fragmentShaderPath(16));
    }

    @Override
    public void init() {
        super.init();
        this.smoothLocation = GLES20.glGetUniformLocation(this.program, "uSmooth");
        this.whiteLocation = GLES20.glGetUniformLocation(this.program, "uWhite");
        this.radiusLocation = GLES20.glGetUniformLocation(this.program, "uRadius");
    }

    @Override
    public boolean needsSizeUniforms() {
        return true;
    }

    @Override
    public void bindUniforms() {
        GLES20.glUniform1f(this.smoothLocation, this.smooth);
        GLES20.glUniform1f(this.whiteLocation, this.white);
        GLES20.glUniform1i(this.radiusLocation, this.radius);
    }

    /** Beauty strength in percent; 0 turns the effect off. */
    public void setLevel(int level) {
        if (level <= 0) {
            this.smooth = 0f;
            this.white = 0.5f;
            this.radius = 1;
            return;
        }
        float l = Math.min(level, 100) / 100f;
        setParams(0.13f + 0.09f * l, 0.54f + 0.15f * l, (int) (4 * l) + 1);
    }

    public void setParams(float smooth, float white, int radius) {
        this.smooth = smooth;
        this.white = white;
        this.radius = radius;
    }
}
