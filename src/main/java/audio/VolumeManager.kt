package audio

import android.media.AudioManager

/** Shared media-volume state of the app: the audio manager and the last read music volume. */
object VolumeManager {
    class VolumeState {
        var audioManager: AudioManager? = null
        var currentVolume: Int = 0
        var maxVolume: Int = 0
    }

    @JvmStatic
    val state: VolumeState = VolumeState()
}
