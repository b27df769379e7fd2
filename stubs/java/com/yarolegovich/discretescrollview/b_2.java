// Stub: stands in for DiscreteScrollView's current-item listener (not served): told the adapter
// position of the item that has settled in the centre.
package com.yarolegovich.discretescrollview;

public interface b_2 {
    void l(int adapterPosition);
}
