package sound

import android.content.Context
import android.media.MediaPlayer

/** The camera screen's sound player: its context and the media player it plays through. */
class SoundPlayer {
    var context: Context? = null
    var mediaPlayer: MediaPlayer? = null
}
