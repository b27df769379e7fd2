/*
 * Handles battery and system-dialog broadcasts for a camera activity. The activity must be
 * assigned before any broadcast arrives. A battery change becomes a whole percentage and is sent
 * to the status layout's handler only when it differs from the last value sent. When system
 * dialogs close because of the home key or recent apps, the play view's operation is closed in
 * five capture modes.
 */
package com.velronor.moudle.camera.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType

class MyBroadcastReceiver : BroadcastReceiver() {
    /**
     * This is lateinit, so a broadcast that arrives before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity:CameraActivityKt
    override fun onReceive(context: Context?, intent: Intent) {
        if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
            //获取当前电量
            val level = intent.getIntExtra("level", 0)
            //电量的总刻度
            val scale = intent.getIntExtra("scale", 100)
            //把它转成百分比,获取系统电量
            val mCurBatLevel = ((level * 100) / scale).toFloat()
            with(activity.mStatusLayout) {
                if (lastBatteryLevel == mCurBatLevel)
                    // This return leaves onReceive entirely, so an unchanged level sends no
                    // message.
                    return
                lastBatteryLevel = mCurBatLevel
                val msg = handler.obtainMessage()
                msg.what = MSG_BATTERY
                msg.obj = mCurBatLevel
                // The status layout's handler processes the level as an MSG_BATTERY message.
                handler.sendMessage(msg)
            }
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
            val systemDialogReason: String? = intent.getStringExtra("reason")
            if (systemDialogReason != null) {
                if (systemDialogReason == "homekey") {
                    activity.let {
                        it.patternType.let {
                            // Only these five pattern types close the play view; in every other
                            // mode, pressing home is ignored.
                            if (it == PatternType.FANTASY_ROTATE||it == PatternType.PANORAMIC||it == PatternType.MOMENT_INCEPTION||it == PatternType.TIME_LAPSE_MOVING||it == PatternType.TIME_LAPSE)
                                activity.mMomentPlayView.closeOperation()
                        }
                    }

                } else if (systemDialogReason == "recentapps") {
                    activity.let {
                        it.patternType.let {
                            // This is the same check as the home-key branch, so opening recent
                            // apps has the same effect.
                            if (it == PatternType.FANTASY_ROTATE||it == PatternType.PANORAMIC||it == PatternType.MOMENT_INCEPTION||it == PatternType.TIME_LAPSE_MOVING||it == PatternType.TIME_LAPSE)
                                activity.mMomentPlayView.closeOperation()
                        }
                    }
                }
            }
        }
    }

}
