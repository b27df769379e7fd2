/*
 * Callback receiving item updates at a position and item moves between positions.
 */
package app.choose;

public interface PositionListener {
    void onItemUpdated(final int position, final MediaItemEvent model);
    void onItemMoved(final int source, final int target);
}
