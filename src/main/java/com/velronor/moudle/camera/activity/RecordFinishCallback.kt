/*
 * When a file is saved, forwards its path to the activity's handler as message 3012. Any pending
 * 3012 messages are removed first, so only the newest path stays queued. A null handler throws.
 */
package com.velronor.moudle.camera.activity

import app.camera.Logger2
import app.media4.FileSaveCallback

class RecordFinishCallback(
    private val activity: CameraActivityKt,
) : FileSaveCallback {
    override fun onSaved(filePath: String) {
        // Waits until no other thread holds the Logger2 class lock
        synchronized(Logger2::class.java) {
        }
        val message = activity.handler!!.obtainMessage()
        message.obj = filePath
        message.what = 3012
        activity.handler!!.removeMessages(3012)
        activity.handler!!.sendMessage(message)
    }
}
