/*
 * Starts playback once a MediaPlayer is prepared; the mode decides which holder type is passed in
 * and what follow-up runs.
 */
package media;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.calvetec.hohempro.baselib.utils.ColorPaintParams;

import photo.gallery.VideoPreviewHolder;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
   public final Object holder;
   public final int mode;

   public StartOnPreparedListener(Object holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      switch(this.mode) {
      // Mode 0 expects a ColorPaintParams holder; a startPosition of 0 or less plays from the
      // beginning, otherwise playback jumps there after starting.
      case 0:
         ColorPaintParams params = (ColorPaintParams)this.holder;
         player.start();
         int position = params.startPosition;
         if (position > 0) {
            player.seekTo(position);
         }
         break;
      // Other modes expect a VideoPreviewHolder, whose flags are updated before starting; a failed
      // start is caught, so the texture view is still made visible.
      default:
         VideoPreviewHolder previewHolder = (VideoPreviewHolder)this.holder;
         previewHolder.prepared = true;
         previewHolder.preparing = false;
         Log.d("VideoPreviewHolder", "onPrepared: " + Thread.currentThread() + ", videoPath = " + previewHolder.videoPath);
         try {
            player.start();
         } catch (IllegalStateException e) {
            e.printStackTrace();
         }
         View view = previewHolder.textureView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
      }
   }
}
