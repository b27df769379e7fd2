/*
 * Holds one Compose boolean state that starts as false and is compared structurally, so writing an
 * equal value does not count as a change.
 */
package com.velronor.ui.binddevice.vm;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

public final class BindDeviceViewModel3 extends ViewModel {


    public final MutableState<Boolean> visibleState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Refers to the same object as visibleState, so a write through either field is seen through
     * both.
     */
    public final MutableState<Boolean> visible = visibleState;

}
