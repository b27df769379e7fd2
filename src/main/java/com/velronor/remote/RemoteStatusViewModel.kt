package com.velronor.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bluetooth2.BleScannerHolder
import kotlinx.coroutines.Job

/** State of the remote screen: whether the gimbal is connected, its battery level, and mode changes. */
class RemoteStatusViewModel : ViewModel() {
    /** True while the gimbal is connected. */
    @JvmField
    val modeData = MutableLiveData<Boolean>()

    /** Battery level of the gimbal, 0..4. */
    @JvmField
    val statusData = MutableLiveData<Int>()

    /** The running transmission reachability check, or null. */
    var job: Job? = null

    /**
     * Sends the chosen work mode. Device type 49 has only mode 0; types 33, 34 and 17 number the
     * two follow modes the other way round.
     */
    fun applyMode(mode: Int) {
        val server = BleScannerHolder.instance
        if (!server.isConnected()) return
        val gimbal = server.protocolState
        val target = when (gimbal.deviceType) {
            49 -> 0
            33, 34, 17 -> when (mode) {
                0 -> 1
                1 -> 0
                2, 3 -> mode
                else -> 0
            }
            else -> mode
        }
        gimbal.postWorkMode(target)
    }
}
