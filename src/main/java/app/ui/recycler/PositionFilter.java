/*
 * Predicate that decides whether a given integer position is accepted.
 */
package app.ui.recycler;

public interface PositionFilter {
    boolean accept(int position);
}
