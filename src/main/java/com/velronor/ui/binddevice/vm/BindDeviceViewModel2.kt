package com.velronor.ui.binddevice.vm

import androidx.compose.runtime.ParcelableSnapshotMutableState
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.ui.binddevice.BindStatus
import api.BindDeviceService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class BindDeviceViewModel2(
    val bindDeviceService: BindDeviceService,
) :
    ViewModel() {
    /**
     * Status starts as Binding. bindStatusState is the same object, so a write through either name
     * is seen by both.
     */
    private val _bindStatusState = mutableStateOf(BindStatus.Binding)
    val bindStatusState: ParcelableSnapshotMutableState<BindStatus> = _bindStatusState

    /**
     * bindingFlag is this same instance, not a read-only view.
     */
    val _bindingFlagData = MutableLiveData(false)
    val bindingFlag = _bindingFlagData

    val cameraHelper = TaskCountdownTimer(this, 5)

}
