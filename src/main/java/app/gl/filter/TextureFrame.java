package app.gl.filter;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

/**
 * Texture id with the target it binds to, plus width and height.
 */
public final class TextureFrame {
    public int height;
    public int target;
    public int textureId;
    public int width;

    @Override
    public final String toString() {
        return l_2.v(new StringBuilder("TextureFrame{").append(this.target)
                .append(", ").append(this.textureId).append(", ").append(this.width).append(", "), this.height, '}');
    }
}
