/*
 * Immutable pair of an item list and an extras list, stored as passed.
 */
package app.scroll;

import java.util.ArrayList;
import java.util.List;

public final class ItemPair {

    public final ArrayList items;
    public final List extras;

    public ItemPair(ArrayList items, List extras) {
        this.items = items;
        this.extras = extras;
    }

}
