package com.velronor.moudle.camera.activity

import android.media.AudioManager
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Calls that exist from Android 9 (API 28) on. */
@RequiresApi(28)
object Api28Helper {
    /** Lets the preview use the area beside a display cutout on the short edges. */
    @JvmStatic
    fun applyDisplayCutoutMode(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /** Puts audio in normal mode so that recording takes the media route, not a call route. */
    @JvmStatic
    fun configureAudioManager(audioManager: AudioManager) {
        if (Build.VERSION.SDK_INT >= 28 && audioManager.mode != AudioManager.MODE_NORMAL) {
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }
}
