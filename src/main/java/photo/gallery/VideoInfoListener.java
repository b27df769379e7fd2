/*
 * Watches info events from a VideoPreviewHolder's MediaPlayer and hides the holder's still preview
 * image once the first video frame is rendered, so the image covers the TextureView until real
 * frames appear.
 */
package photo.gallery;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPreviewHolder holder;

    public VideoInfoListener(VideoPreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPreviewHolder previewHolder = holder;
        Log.d("VideoPreviewHolder", "onInfo: " + Thread.currentThread() + ", " + what + ", " + extra + ", videoPath = " + previewHolder.videoPath);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (previewHolder.previewImage != null) {
                previewHolder.previewImage.setVisibility(View.GONE);
            }
        }
        // Returns false for every event, reporting it as not handled.
        return false;
    }
}
