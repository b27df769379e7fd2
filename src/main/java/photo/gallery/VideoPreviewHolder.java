/*
 * Plays one video inline in a preview cell through a TextureView, with a seek bar, play button and
 * position text. When the surface becomes available the holder creates a MediaPlayer for
 * videoPath, points it at the surface and attaches listeners, but does not prepare it.
 * startPlayback then requests an asynchronous prepare, or starts the player once prepared is true.
 * The player and the playing, preparing and prepared flags are shared across these callbacks and
 * guarded by synchronizing on the holder, and a destroyed surface releases the player and resets
 * the controls.
 */
package photo.gallery;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media2.GalleryMediaLoader;
import app.photo.adapter.GalleryPreviewAdapter;
import camera.filter.CompletionListener;
import com.jalsanor.gopro.activity.ClickDispatcher;
import com.velronor.moudle.camera.view.VideoErrorListener;
import com.velronor.moudle.photo.R;
import media.StartOnPreparedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class VideoPreviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {
    public final TextureView textureView;
    public final ImageView previewImage;
    public final SeekBar seekBar;
    public final ImageView playButton;
    public final TextView positionText;
    public final TextView durationText;
    /**
     * Must be set before the surface becomes available; a null path makes setup log and return
     * without creating a player.
     */
    public String videoPath;
    /**
     * Set by the seek bar drag callbacks and read on every texture frame.
     */
    public boolean trackingTouch;

    public MediaPlayer mediaPlayer;
    public int savedPosition;

    public GalleryPreviewAdapter clickListener;
    public GalleryPreviewAdapter longClickListener;
    public static final ArrayList SUPPORTED_CODECS = new ArrayList();

    /**
     * Used as the SurfaceTexture's default buffer size, so the buffers match the video's size
     * rather than the view's.
     */
    public int videoWidth, videoHeight;
    public boolean playing = false;
    public boolean preparing = false, prepared = false;

    static {
        SUPPORTED_CODECS.add("video/avc");
        SUPPORTED_CODECS.add("video/3gpp");
        SUPPORTED_CODECS.add("video/hevc");
        SUPPORTED_CODECS.add("video/raw");
        SUPPORTED_CODECS.add("video/mp4v-es");
        SUPPORTED_CODECS.add("video/mpeg2");
    }

    public VideoPreviewHolder(View itemView) {
        super(itemView);
        textureView = itemView.findViewById(R.id.item_gallery_video_preview_ttv);
        previewImage = itemView.findViewById(R.id.item_gallery_video_preview_iv_preview);
        seekBar = itemView.findViewById(R.id.item_gallery_video_preview_sb_process);
        seekBar.setOnSeekBarChangeListener(this);
        playButton = itemView.findViewById(R.id.item_gallery_video_preview_iv_play);
        ImageView fullView = itemView.findViewById(R.id.item_gallery_video_preview_iv_full);
        positionText = itemView.findViewById(R.id.item_gallery_video_preview_tv_position);
        durationText = itemView.findViewById(R.id.item_gallery_video_preview_tv_duration);

        playButton.setOnClickListener(new ClickDispatcher(this, 26));
        itemView.setOnClickListener(this);
    }

    public final void resetProgress() {
        Log.d("VideoPreviewHolder", "resetProgress: " + Thread.currentThread() + ", videoPath = " + videoPath);
        seekBar.setProgress(0);
        positionText.setText("00:00");
        playButton.setVisibility(View.VISIBLE);
    }

    public final synchronized void startPlayback() {
        // With no player yet, only the play button is hidden and playing stays false.
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                try {
                    if (prepared) {
                        mediaPlayer.start();
                    } else if (!preparing) {
                        // preparing is set only after prepareAsync returns, so if it throws the
                        // flag stays false and the next call retries the prepare.
                        mediaPlayer.prepareAsync();
                        preparing = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // playing turns true even while a prepare is pending, which lets the frame callback
            // start updating progress as soon as frames arrive.
            playing = true;
        }
        playButton.setVisibility(View.GONE);
    }

    public final synchronized void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playing = false;
        playButton.setVisibility(View.VISIBLE);
    }

    public final synchronized void releasePlayer() {
        Log.d("VideoPreviewHolder", "releasePlayer: " + Thread.currentThread() + ", videoPath = " + videoPath);
        if (mediaPlayer != null) {
            // The flags are cleared before stop so they end up reset even when stop throws.
            prepared = false;
            preparing = false;
            try {
                // stop can throw IllegalStateException depending on the player's state; catching
                // it lets release and the nulling still run, so a later surface gets a new player.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(this, itemView, getAbsoluteAdapterPosition());
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("VideoPreviewHolder", String.format("onProgressChanged: %d, %b, %d - " + mediaPlayer, progress, fromUser, seekBar.getMax()));
        // Only user drags seek; the setProgress calls made by the frame callback and resetProgress
        // arrive with fromUser false.
        if (fromUser) {
            if (mediaPlayer == null) {
                seekBar.setProgress(0);
            } else {
                mediaPlayer.getDuration();
                // The target time scales progress by the bar's range: progress 250 of max 1000 on
                // a 40000 ms video seeks to 10000 ms.
                mediaPlayer.seekTo((int) (((float) progress / (float) seekBar.getMax()) * mediaPlayer.getDuration()));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        trackingTouch = true;
        pausePlayback();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        trackingTouch = false;
        // Playback resumes after every drag, even if the video was paused before the drag started.
        startPlayback();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("VideoPreviewHolder", String.format("onSurfaceTextureAvailable: %d -> %d, %d, " + surface, getAdapterPosition(), width, height));
        // The still image is shown again until VideoInfoListener hides it on the first rendered
        // frame, and the seek bar stays hidden during setup.
        if (previewImage != null) previewImage.setVisibility(View.VISIBLE);
        resetProgress();
        if (seekBar != null) seekBar.setVisibility(View.INVISIBLE);
        synchronized (this) {
            Log.d("VideoPreviewHolder", "initPlayer: " + Thread.currentThread() + ", videoPath = " + videoPath);
            if (videoPath == null) {
                Log.e("VideoPreviewHolder", "initPlayer: video path is null");
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
                // A source that cannot be opened leaves the player created but without a surface
                // or listeners.
                return;
            }
            textureView.getSurfaceTexture().setDefaultBufferSize(videoWidth, videoHeight);
            Surface playerSurface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(playerSurface);
            playerSurface.release();
            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(this, 1));
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this, 2));
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this, 1));
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("VideoPreviewHolder", String.format("onSurfaceTextureDestroyed: %d -> " + surface, getAdapterPosition()));
        releasePlayer();
        playButton.setVisibility(View.VISIBLE);
        resetProgress();
        if (seekBar != null) seekBar.setVisibility(View.INVISIBLE);
        // Returning true leaves releasing the SurfaceTexture to the TextureView.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("VideoPreviewHolder", String.format("onSurfaceTextureSizeChanged: %d -> %d, %d, " + surface, getAdapterPosition(), width, height));
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Returns before taking the lock while the bar is being dragged, which leaves its position
        // to the user's finger.
        if (trackingTouch) return;
        synchronized (this) {
            Log.d("VideoPreviewHolder", "updateProgress: ");
            if (mediaPlayer != null && playing) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                // Progress is on a 0 to 1000 scale, matching a seek bar whose max is 1000: 12500
                // ms of a 50000 ms video gives 250.
                float progress = ((float) currentPosition / (float) mediaPlayer.getDuration()) * 1000.0F;
                seekBar.setProgress((int) progress);
                TextView pt = positionText;
                Size format = GalleryMediaLoader.size;
                // Integer division truncates to whole seconds: 754300 ms gives 754 s, shown as
                // 12:34. Minutes are not wrapped into hours, so 3700 s shows as 61:40.
                long totalSeconds = currentPosition / 1000;
                long minutes = (int) (totalSeconds / 60);
                long seconds = (int) (totalSeconds % 60);
                pt.setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
            } else {
                // With no player, or while paused, every frame resets the bar to zero and shows
                // the play button.
                resetProgress();
            }
        }
    }
}
