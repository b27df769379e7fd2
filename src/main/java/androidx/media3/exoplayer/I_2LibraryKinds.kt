package androidx.media3.exoplayer

import android.media.AudioManager
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import player.LogUtil

/**
 * Library code that the shrinker merged into I_2: kind 0 is media3's audio-focus change runnable, kind 7 the side
 * sheet's settle runnable (material). Both read private members of the real libraries under shrunk names, so this
 * stays out of the build; the libraries do this work themselves and nothing in the app builds these kinds.
 */
class I_2LibraryKinds(@JvmField val I: Int, @JvmField val l: Int, @JvmField val o: Any?) : Runnable {
    override fun run() {
        when (l) {
            0 -> {
                val manager = (o as o_2).I
                when (I) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        manager.I(1)
                        val control = manager.o
                        if (control != null) {
                            val playerImpl = control.l
                            playerImpl.Z0(1, 1, playerImpl.j())
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val control = manager.o
                        if (control != null) {
                            val playerImpl = control.l
                            val playing = playerImpl.j()
                            // The first argument is -1 on permanent loss and 0 on transient loss;
                            // the second is 2 while j() is true, else 1.
                            playerImpl.Z0(-1, if (playing) 2 else 1, playing)
                        }
                        // Runs even when there is no control to notify.
                        manager.l()
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val control = manager.o
                        if (control != null) {
                            val playerImpl = control.l
                            val playing = playerImpl.j()
                            playerImpl.Z0(0, if (playing) 2 else 1, playing)
                        }
                        manager.I(2)
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        manager.I(3)
                    }
                    else -> LogUtil.logTagged(I, "Unknown focus change type: ", "AudioFocusManager")
                }
            }
            7 -> {
                val behavior = o as SideSheetBehavior<*>
                val bottomSheet: View? = behavior.n.get() as View?
                if (bottomSheet != null) {
                    behavior.y(bottomSheet, I, false)
                }
            }
        }
    }
}
