package core

import android.media.MediaActionSound

/** Plays the system record-start sound when a recording of the camera screen begins. */
class SoundManager private constructor() {
    private val sound = MediaActionSound().apply { load(MediaActionSound.START_VIDEO_RECORDING) }

    fun play() {
        sound.play(MediaActionSound.START_VIDEO_RECORDING)
    }

    companion object {
        @Volatile
        private var instance: SoundManager? = null

        @JvmStatic
        fun getInstance(): SoundManager =
            instance ?: synchronized(this) { instance ?: SoundManager().also { instance = it } }
    }
}
