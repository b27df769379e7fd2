package audio

import android.media.AudioManager

/** Shared media-volume state of the app: the audio manager and the last read music volume. */
object VolumeManager {
    class VolumeState {
        var audioManager: AudioManager? = null
        var currentVolume: Int = 0
        var maxVolume: Int = 0

        /** Reads the music stream volume again; keeps the old values while no manager is set. */
        fun refresh() {
            val manager = audioManager ?: return
            currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
    }

    @JvmStatic
    val state: VolumeState = VolumeState()
}
