/*
 * A plain mutable integer rectangle whose toString prints x, y, width and height in that order.
 */
package app.camera4;

public final class ObjectRect {
    public int height;
    public int width;
    public int x;
    public int y;

    @Override
    public final String toString() {
        return "ObjectRect{x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + '}';
    }
}
