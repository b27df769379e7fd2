// Stub: stands in for DiscreteScrollView's DSVOrientation (com.yarolegovich:discrete-scrollview is
// not served): the scroll direction of a DiscreteScrollView.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
