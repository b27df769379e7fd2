/*
 * Pushes values from a flow into a TiltReverseFragment's tilt-reverse switch. The mode, fixed at
 * construction, decides how each value is read.
 */
package com.velronor.remote.remoteactivity

import com.velronor.remote.viewmodel.ConnectingRemoteState
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import kotlinx.coroutines.flow.FlowCollector

class TiltReverseCollector(private val fragment: TiltReverseFragment, private val mode : Int/*0: state collect, other: reversion collect*/) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            /*default handle remote state*/
            0 -> {
                // In mode 0, a ConnectingRemoteState unchecks the switch, and other values are
                // only logged.
                if (value is ConnectingRemoteState) {
                    fragment.mTiltReverseSwitch.isChecked = false;
                } else {
                    MediaFileUtils.logDebug(
                        "GoproOrientationFragment",
                        "initBleEventListener: not belong me to handle"
                    )
                }
            }
            else -> {
                // A null or non-number value throws here. A value of 1 checks the switch.
                fragment.mTiltReverseSwitch.isChecked = (value as Number).toInt() == 1;
            }
        }
    }
}
