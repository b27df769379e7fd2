/*
 * Drives a smoothing shader with a level index and a per-axis texel step. setSize stores the frame
 * size and resets the sampling radius to 5 texels, setBlurLevel may pick another radius, and
 * bindUniforms uploads the index and the steps. Because needsSizeUniforms returns true, the base
 * class also uploads the raw width and height.
 */
package camera.filter;

import android.opengl.GLES20;

import androidx.appcompat.app.AppCompatActivity;

import camera.gl.GlUtils;

public final class SmoothFilter extends GlFilter {
    public int selectIndexLocation;
    public int selectIndex;
    public int widthLocation;
    public int heightLocation;
    public float texelHeight;
    public float texelWidth;

    public SmoothFilter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity,
                GlUtils.vertexShaderPath(12),
                GlUtils.fragmentShaderPath(12));
        this.selectIndex = 0;
    }

    @Override
    public final void init() {
        super.init();
        this.selectIndexLocation = GLES20.glGetUniformLocation(this.program, "uSelectIndex");
        this.widthLocation = GLES20.glGetUniformLocation(this.program, "tWidth");
        this.heightLocation = GLES20.glGetUniformLocation(this.program, "tHeight");
    }

    @Override
    public final boolean needsSizeUniforms() {
        return true;
    }

    @Override
    public final void bindUniforms() {
        GLES20.glUniform1i(this.selectIndexLocation, this.selectIndex);
        GLES20.glUniform1f(this.widthLocation, this.texelWidth);
        GLES20.glUniform1f(this.heightLocation, this.texelHeight);
    }

    @Override
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        setTexelRadius(5.0f);
    }

    /**
     * Levels 7, 8 and 10 map to radii 4.2, 1.3 and 3.0. Level 9 and any other value change only
     * the index and keep the current radius.
     */
    public final void setBlurLevel(int i) {
        this.selectIndex = i;
        switch (i) {
            case 7:
                setTexelRadius(4.2f);
                return;
            case 8:
                setTexelRadius(1.3f);
                return;
            case 9:
            default:
                return;
            case 10:
                setTexelRadius(3.0f);
                return;
        }
    }

    public final void setTexelRadius(float f) {
        // The radius in pixels divided by the size gives the step in texture coordinates; for
        // example, 5 over 1000 pixels is 0.005. width and height must be set first, because a zero
        // size gives infinity.
        this.texelWidth = f / this.width;
        this.texelHeight = f / this.height;
    }
}
