/*
 * Common base for render targets, holding the target's width and height.
 */
package app.render2;

public abstract class RenderTask {
    public int width;
    public int height;
}
