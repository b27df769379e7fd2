// Stub: stands in for the fields of DiscreteScrollView's ScaleTransformer (not served): items
// shrink from full size at the centre to minScale one item away, about the pivots.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class a_2 implements DiscreteScrollItemTransformer {
    /** Horizontal pivot. */
    public Pivot o = Pivot.X.CENTER.create();
    /** Vertical pivot. */
    public Pivot a = Pivot.Y.CENTER.create();
    /** Scale of an item one position away from the centre. */
    public float l = 0.8f;
    /** 1 minus l: how much an item shrinks over one position. */
    public float I = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        o.setOn(item);
        a.setOn(item);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = l + I * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
