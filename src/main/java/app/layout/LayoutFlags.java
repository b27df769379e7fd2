/*
 * Plain mutable holder for reverse, stack-from-end and clip-to-padding flags plus an item count,
 * with no logic.
 */
package app.layout;

public final class LayoutFlags {

	public boolean reverseLayout;
	public int itemCount;
	public boolean stackFromEnd;
	public boolean clipToPadding;
}
