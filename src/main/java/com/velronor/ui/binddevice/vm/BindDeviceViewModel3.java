package com.velronor.ui.binddevice.vm;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.x_2;
import androidx.lifecycle.n1_2;

public final class BindDeviceViewModel3 extends n1_2 {


    /**
     * visible is the same state object as visibleState, so a write through either name is seen by
     * both.
     */
    public final ParcelableSnapshotMutableState<Boolean> visibleState = x_2.w(false);
    public final ParcelableSnapshotMutableState<Boolean> visible = visibleState;

}
