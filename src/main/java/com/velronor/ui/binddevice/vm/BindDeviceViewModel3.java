package com.velronor.ui.binddevice.vm;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

public final class BindDeviceViewModel3 extends ViewModel {


    /**
     * visible is the same state object as visibleState, so a write through either name is seen by
     * both.
     */
    public final ParcelableSnapshotMutableState<Boolean> visibleState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final ParcelableSnapshotMutableState<Boolean> visible = visibleState;

}
