package ble.transfer

import android.content.Context
import android.media.MediaPlayer

import camera.filter.CompletionListener
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.velronor.moudle.camera.activity.CameraActivityKt

/**
 * The shutter-tone player of the camera screen (playShutterSound) and the holder of the activation
 * screen's time-sync state (tag, advanceSend, state = its handler, cache = the activity, host).
 */
class MediaSourceProvider {
    // Shared state; what each field holds depends on which of the methods below the instance is used with.
    @JvmField
    var flag = false
    @JvmField
    var owner: Any? = null
    @JvmField
    var source: Any? = null
    @JvmField
    var state: Any? = null

    @JvmField
    var tag: String? = null
    @JvmField
    var advanceSend = false
    /** The activation screen, or the completion listener told when a shutter tone ends. */
    @JvmField
    var cache: Any? = null
    @JvmField
    var host: Any? = null

    var callback: Any?
        get() = cache
        set(value) {
            cache = value
        }

    /** The shutter-tone MediaPlayer (held in state). */
    var mediaPlayer: Any?
        get() = state
        set(value) {
            state = value
        }

    var player: Any?
        get() = state
        set(value) {
            state = value
        }

    /** Set once a tone is loaded and started (flag). */
    var isPlaying: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    var isLoaded: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    constructor()

    /** After a tone has finished: the player goes back to idle so the next tone can load into it. */
    fun recycleResources() {
        flag = false
        try {
            (state as? MediaPlayer)?.reset()
        } catch (e: Throwable) {
        }
    }

    /**
     * Code 1 plays record-start, 2 plays record-end, and any other value plays the photo sound.
     */
    fun playShutterSound(code: Int) {
        val player = state as MediaPlayer
        val context: Context = source as CameraActivityKt
        if (context.assets != null) {
            try {
                // A failing reset is ignored and loading is still attempted.
                player.reset()
            } catch (e: Throwable) {
            }
            // Any load or playback failure is swallowed. No sound plays and the caller sees no
            // error.
            try {
                val shutterSound = if (code == 1) {
                    "beep/camera_shutter_record_start.wav"
                } else if (code == 2) {
                    "beep/camera_shutter_record_end.wav"
                } else {
                    "beep/camera_photograph.wav"
                }
                MediaFileUtils.setPlayerSource(context, player, shutterSound)
                player.setOnCompletionListener(
                    CompletionListener(
                        this, 1
                    )
                )
                // Set before prepare; cleared again below if loading or playback throws.
                flag = true
                player.prepare()
                player.start()
            } catch (e: Throwable) {
                flag = false
            }

        }
    }
}
