/*
 * Routes a MediaPlayer completion to one of three behaviours, chosen by the kind given to the
 * constructor, and casts target to the type that kind expects. Kind 0 restarts a looping
 * VideoTextureFilter from the start. Kind 1 forwards the event to the listener held in a
 * MediaSourceProvider's cache. Any other kind rewinds a VideoPreviewHolder and marks it stopped.
 */
package camera.filter;

import android.media.MediaPlayer;
import android.util.Log;

import com.google.android.gms.internal.measurement.a4_2;

import app.camera.Logger2;
import ble.transfer.MediaSourceProvider;
import photo.gallery.VideoPreviewHolder;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                VideoTextureFilter k = (VideoTextureFilter) target;
                // Empty block: only takes Logger2's monitor.
                synchronized (Logger2.class) {
                }
                // Replays only while the filter's looping flag is set; otherwise playback is left
                // finished.
                if (k.looping) {
                    k.mediaPlayer.pause();
                    k.mediaPlayer.seekTo(0);
                    k.mediaPlayer.start();
                }

                break;

            case 1:
                a4_2.n("PlayShutterToneUseCase", "shutterPlay#onCompletion: E");
                MediaPlayer.OnCompletionListener playbackCompletionListener = (MediaPlayer.OnCompletionListener) ((MediaSourceProvider) target).cache;
                // The cached listener may be absent, and then the event is only logged.
                if (playbackCompletionListener != null) {
                    playbackCompletionListener.onCompletion(mediaPlayer);
                }
                a4_2.n("PlayShutterToneUseCase", "shutterPlay#onCompletion: X");
                break;

            default:
                VideoPreviewHolder displayImpl = (VideoPreviewHolder) target;

                Log.d("VideoPreviewHolder", "onCompleted: " + Thread.currentThread() + ", videoPath = " + displayImpl.videoPath);
                // Rewinds to the first frame and resets progress so the next start begins from
                // zero; the player itself is kept, not released.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                displayImpl.resetProgress();
                displayImpl.playing = false;
                break;
        }

    }

    public CompletionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

}
