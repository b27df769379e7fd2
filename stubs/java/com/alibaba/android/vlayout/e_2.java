// Stub: stands in for vlayout's LayoutHelper (com.alibaba.android:vlayout is not served): the base
// of the layout helpers that describe how one sub-adapter's items are arranged.
package com.alibaba.android.vlayout;

import android.util.Range;

public abstract class e_2 {
    /** The range of no positions, for a helper that has not been given its items yet. */
    public static final Range<Integer> I = new Range<>(-1, -1);

    /** Adapter positions this helper lays out. */
    public Range<Integer> l = I;

    /** Whether the position is outside the items of this helper. */
    public boolean l(int position) {
        return l == null || !l.contains(position);
    }
}
