/*
 * Loops media by rewinding to the start and restarting playback each time a player completes.
 */
package media;

import android.media.MediaPlayer;

public final class PlaybackRestarter implements MediaPlayer.OnCompletionListener {
   public final int mode;

   public PlaybackRestarter(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      switch(this.mode) {
      case 0:
         player.seekTo(0);
         player.start();
         break;
      // Any mode other than 0 skips a null player and pauses before rewinding.
      default:
         if (player != null) {
            player.pause();
            player.seekTo(0);
            player.start();
         }
      }

   }
}
