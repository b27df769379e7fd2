package app.callbacks

import android.content.Intent
import androidx.media3.common.Player
import com.google.common.base.Function
import source.SourceItem

/**
 * Library code the shrinker merged into CallbackDispatcher, moved here unchanged: ExoPlayerImpl's own
 * playback-parameters listener event (kind 5, reads the private playback info) and firebase-messaging's
 * wakeful-intent completion and service-connection bind request (kinds 12, 13). They read private library
 * members under shrunk names; nothing in the app builds these kinds; the file stays out of the build. Also the
 * guava Function identity cast to the library's SourceItem (CallbackDispatcher stood as a Function for it).
 */
class CallbackDispatcherLibraryKinds(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any?, Any?> {
    /**
     * This is an identity mapping. Its only effect is the cast, which throws if the input is not a
     * SourceItem.
     */
    override fun apply(input: Any?): Any? {
        val item = input as SourceItem
        return item
    }

    fun invoke(listener: Any) {
        val playerListener = listener as Player.Listener
        when (kind) {
            // Kind 5 reports the playback params reached through the target's fields, not the
            // target itself.
            5 -> playerListener.onPlaybackParametersChanged((target as androidx.media3.exoplayer.d0_2).l.L)
        }
    }

    fun onComplete() {
        when (kind) {
            12 -> com.google.firebase.messaging.e0_2.I(target as Intent)
            13 -> (target as com.google.firebase.messaging.g0_2).I.o(null)
        }
    }
}
