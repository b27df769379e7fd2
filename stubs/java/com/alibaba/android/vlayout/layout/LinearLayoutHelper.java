// Stub: stands in for vlayout's LinearLayoutHelper (com.alibaba.android:vlayout is not served):
// items of its adapter are laid out one per row, top to bottom.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.e_2;

public class LinearLayoutHelper extends e_2 {
}
