/*
 * Callback target for a muted MediaPlayer that renders to a TextureView. When preparation
 * finishes, it sets the volume to zero and starts the player held in mediaPlayer. On completion it
 * starts that player again only while surfaceTexture is set, so playback loops until the texture
 * is cleared. Both callbacks use the field, not the mp argument, so mediaPlayer must be assigned
 * first.
 */
package app.media4;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;

import logging.PlatformAdapter;

public final class VideoPlayer
			implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
		public int videoWidth;
		public int videoHeight;
		public SurfaceTexture surfaceTexture;
		public TextureView textureView;
		public MediaPlayer mediaPlayer;
		public Object tag;

		@Override
		public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		}

		@Override
		public final void onCompletion(MediaPlayer mp) {
			if (surfaceTexture != null) {
				PlatformAdapter instance = PlatformAdapter.getInstance();
				instance.getClass();
				mediaPlayer.start();
			}
		}

		@Override
		public final void onPrepared(MediaPlayer mp) {
			// Volume is zeroed on the prepared player before playback starts, so the clip never
			// plays audibly.
			mp.setVolume(0.0F, 0.0F);
			PlatformAdapter instance = PlatformAdapter.getInstance();
			instance.getClass();
			mediaPlayer.start();
		}
	}
