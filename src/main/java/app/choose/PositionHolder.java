/*
 * Immutable holder carrying a single adapter item position.
 */
package app.choose;

public final class PositionHolder {
    public final int position;

    public PositionHolder(int hashcode, int position) {
        this.position = position;
    }
}
