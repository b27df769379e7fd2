/*
 * Adds public span size and aspect ratio fields, which SingleLayoutHelper sets in its constructor.
 */
package app.layout;

public abstract class LayoutHelperParams extends AbstractLayoutHelper {

	public int spanSize;
	public float aspectRatio;
}
