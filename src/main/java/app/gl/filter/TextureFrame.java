/*
 * Holds one texture's GL target, texture name and pixel size; toString prints them in that order.
 */
package app.gl.filter;

public final class TextureFrame {
    public int height;
    public int target;
    public int textureId;
    public int width;

    @Override
    public final String toString() {
        return new StringBuilder("TextureFrame{").append(this.target)
                .append(", ").append(this.textureId).append(", ").append(this.width).append(", ")
                .append(this.height).append('}').toString();
    }
}
