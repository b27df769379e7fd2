/*
 * Told of an inclusive range of positions and the selection state they now have.
 */
package app.scroll;

public interface OnRangeChangedListener {

    void onRangeChanged(int startPosition, int endPosition, boolean state);

}
