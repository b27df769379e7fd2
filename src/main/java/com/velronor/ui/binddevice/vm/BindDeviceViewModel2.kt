package com.velronor.ui.binddevice.vm

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.x_2
import androidx.lifecycle.n1_2
import androidx.lifecycle.o0_2
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.ui.binddevice.BindStatus
import service.BindDeviceService

class BindDeviceViewModel2(
    val bindDeviceService: BindDeviceService,
) :
    n1_2() {
    /**
     * Status starts as Binding. bindStatusState is the same object, so a write through either name
     * is seen by both.
     */
    private val _bindStatusState = x_2.w(BindStatus.Binding)
    val bindStatusState: ParcelableSnapshotMutableState<BindStatus> = _bindStatusState

    /**
     * bindingFlag is this same instance, not a read-only view.
     */
    val _bindingFlagData = o0_2(false)
    val bindingFlag = _bindingFlagData

    val cameraHelper = TaskCountdownTimer(this, 5)

}
