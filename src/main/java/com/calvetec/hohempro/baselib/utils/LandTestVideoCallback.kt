package com.calvetec.hohempro.baselib.utils

import app.merger.MergerCallback
import com.velronor.moudle.camera.activity.LandTestActivity
import com.velronor.moudle.camera.activity.LandTestTask

/** Export-overlay callback of the land test screen: when the exported video's path arrives, the screen runs LandTestTask kind 1. */
class LandTestVideoCallback(@JvmField val activity: LandTestActivity) : MergerCallback {

    override fun onMessage(message: String) {
        activity.runOnUiThread(LandTestTask(activity, 1))
    }

    override fun onProgress(progress: Float) {}

    override fun onFinished() {}

    override fun onDiscard(materials: java.util.ArrayList<*>) {}

    override fun onExportStart() {}

    override fun onBack() {}
}
