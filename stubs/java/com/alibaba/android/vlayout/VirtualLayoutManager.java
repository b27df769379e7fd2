// Stub: stands in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout is not served).
// The app gives every sub-adapter a linear helper, so this is a vertical LinearLayoutManager.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
