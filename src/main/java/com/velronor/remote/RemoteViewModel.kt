package com.velronor.remote

import androidx.lifecycle.ViewModel
import app.bluetooth2.BleScannerHolder
import kotlinx.coroutines.Job
import render.YuvRenderer
import service.RemoteService
import session.RemoteSession
import androidx.lifecycle.MutableLiveData

class RemoteViewModel : ViewModel() {
    val session = RemoteSession()
    val modeData = MutableLiveData<Int>()
    val statusData = MutableLiveData<Int>()
    val levelData = MutableLiveData<Int>()


    /**
     * These aliases are the same objects as the backing fields.
     */
    val modeLiveData = modeData
    val statusLiveData = statusData
    val levelLiveData = levelData

    /**
     * RemoteService is created only on first access to service.
     */
    private val serviceLazy = lazy { RemoteService() }

    /** The running transmission reachability check, or null. */
    var job: Job? = null


    val helper by lazy { YuvRenderer() }
    /**
     * The mode is stored in levelData even when nothing is connected. Device type 49 always gets
     * mode 0, and other types besides 33, 34 and 17 get the mode unchanged.
     */
    fun applyMode(
        mode: Int
    ) {
        levelData.postValue(mode)
        val server = BleScannerHolder.instance
        if (!server.isConnected()) return
        val gimbal = server.protocolState
        val deviceType = gimbal.deviceType
        if (deviceType == 49) {
            gimbal.postWorkMode(0)
            return
        }
        if (deviceType != 33 && deviceType != 34 && deviceType != 17) {
            gimbal.postWorkMode(mode)
            return
        }
        // These device types swap modes 0 and 1; unknown modes fall back to 0
        var targetMode = 0
        when (mode) {
            0 -> {
                targetMode = 1
            }

            1 -> {
                targetMode = 0
            }

            2 -> {
                targetMode = 2
            }

            3 -> {
                targetMode = 3
            }
        }

        gimbal.postWorkMode(targetMode)

    }

    val service: RemoteService
        get() = serviceLazy.value


    /**
     * Joystick input from the compose remote: x and y are pixel offsets from the pad centre.
     * While dragging, the position is sent about ten times a second; release stops the task and
     * sends a centred frame.
     */
    fun moveJoystick(x: Float, y: Float, dragging: Boolean) {
        val s = service
        s.x = x
        s.y = y
        if (dragging) {
            if (s.task == null) {
                startTask(s) { s.sendJoystickFrame() }
            }
        } else {
            s.cancelTask()
            s.sendJoystickStop()
        }
    }

    /** The slider was touched: its value is sent about ten times a second until [stopSlide]. */
    fun startSlide() {
        val s = service
        s.slideValue = 0f
        s.cancelTask()
        startTask(s) { s.sendSlideFrame() }
    }

    /** New slider position, from -1 to 1. */
    fun slide(value: Float) {
        service.slideValue = value
    }

    /** The slider was released: stops the task and sends a zero speed. */
    fun stopSlide() {
        val s = service
        s.cancelTask()
        s.slideValue = 0f
        s.sendSlideFrame()
    }

    override fun onCleared() {
        if (serviceLazy.isInitialized()) {
            val s = serviceLazy.value
            s.cancelTask()
            s.timer.cancel()
        }
        super.onCleared()
    }

    private fun startTask(s: RemoteService, action: () -> Unit) {
        val t = object : java.util.TimerTask() {
            override fun run() {
                if (BleScannerHolder.instance.isConnected()) action()
            }
        }
        s.task = t
        s.timer.schedule(t, 0L, 100L)
    }
}
