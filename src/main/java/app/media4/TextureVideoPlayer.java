/*
 * Plays a local file or an app asset with MediaPlayer onto the SurfaceTexture of a MyTextureView,
 * and sizes and rotates the picture from the video's metadata. loadVideo and prepareVideo first
 * check that the path can be found. They then call applyVideoSize to record the source size and
 * rotation, push the display size, buffer size and transform matrix to the view, and call
 * startPlayback; layoutVideo redoes only the sizing. The surfaceTexture field must be assigned
 * from outside before any of these reach playback. Playback starts in onPrepared, onCompletion
 * starts the player again while a texture is set, and controlsView, when present, shows duration
 * and position.
 */
package app.media4;

import java.util.Objects;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.velronor.moudle.camera.view.MyTextureView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.PubBootVideoRelayout;

import app.ui.DateConfig;
import logging.PlatformAdapter;


import java.io.File;

@SuppressWarnings({"JavaDoc","SpellCheckingInspection","unused"})
public final class TextureVideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    // Copied from the item by applyVideoSize; computeTransform rotates the picture for any nonzero
    // value.
    public int rotation;
    // Monitor that startPlayback waits on when it is given a null texture; that call continues
    // only once the monitor is notified.
    public final Object playerLock = new Object();
    public final Context context;
    // Created on first use by startPlayback, reused across videos through reset, and set to null
    // by release so the next playback creates a new one.
    public MediaPlayer mediaPlayer;
    // Must be set from outside: loadVideo returns early and prepareVideo only logs while it is
    // null.
    public SurfaceTexture surfaceTexture;
    // Source resolution taken from the item; it sets the texture buffer size and the transform's
    // scale factors.
    public Size videoSize;
    // The display size pushed to the view. Both values start at 1280x720 and are written back by
    // layoutVideo.
    public int videoWidth = 1280;
    public int videoHeight = 720;

    // Optional playback controls that onPrepared and onCompletion update; when null those UI
    // updates are skipped.
    public PubBootVideoRelayout controlsView;

    public final MyTextureView textureView;

        public TextureVideoPlayer(MyTextureView textureView, Context context) {
            this.textureView = textureView;
            this.context = context;

            UiAudioHelper.getInstance();
            UiAudioHelper.getScreenWidthWithNotch(context);
            UiAudioHelper.getInstance();
            UiAudioHelper.getScreenHeight(context);

        }

    // Read in onPrepared: false mutes the player, true sets both channels from the current music
    // stream volume.
    public boolean audioEnabled;


    public final void layoutVideo(boolean horizontal, @Nullable ResultVideo item) {

            // A null item returns before any size or view state is touched.
            if (item == null) {
                PlatformAdapter.getInstance();
                return;
            }
            applyVideoSize(item);
            int itemRotation = item.getRotation();
            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();

            // Every branch scales by 1.0, so size equals the current videoWidth x videoHeight
            // whatever horizontal and the rotation are; for example 1280x720 stays 1280x720.
            Size size;
            if (itemRotation == 90) {
                if (horizontal) {
                    int width = (int) ((float) videoWidth * 1.0f);
                    int height = (int) ((float) videoHeight * 1.0f);
                    size = new Size(width, height);
                } else {
                    int width = (int) ((float) videoWidth * 1.0f);
                    int height = (int) ((float) videoHeight * 1.0f);
                    size = new Size(width, height);
                }
            } else {
                if (horizontal) {
                    int width = (int) ((float) videoWidth * 1.0f);
                    int height = (int) ((float) videoHeight * 1.0f);
                    size = new Size(width, height);
                    PlatformAdapter.getInstance();
                } else {
                    int width = (int) ((float) videoWidth * 1.0f);
                    int height = (int) ((float) videoHeight * 1.0f);
                    size = new Size(width, height);
                    PlatformAdapter.getInstance();
                }
            }

            PlatformAdapter.getInstance();
            size.toString();
            PlatformAdapter.getInstance();
            videoWidth = size.getWidth();
            videoHeight = size.getHeight();

            // Uses the same monitor as setBufferSize and loadVideo. The view is updated only when
            // both the source size and the texture exist.
            synchronized (this) {

                if (videoSize != null && surfaceTexture != null) {

                    Point videoPoint = new Point(videoWidth, videoHeight);
                    textureView.setVideoSize(videoPoint);//设置视频宽高
                    textureView.requestLayout();
                    // The buffer gets the source resolution while the view gets the display size;
                    // the matrix computed next maps one onto the other.
                    setBufferSize(videoSize.getWidth(), videoSize.getHeight());

                    PlatformAdapter.getInstance();
                    videoSize.toString();
                    Matrix textureViewMatrix = computeTransform(size, videoSize);
                    textureView.setTransform(textureViewMatrix);

                }
            }
        }


    // Does the same setup as loadVideo but without the lock, and it still gives the view its size
    // when no texture exists, skipping only playback.
    public final void prepareVideo(@Nullable ResultVideo item) {
                if (item == null) {
                    return;
                }

                String urlPath = item.getPath();
                // A path starting with File.separator counts as found only if that file exists.
                // Any other non-empty path is accepted unchecked as an asset name, and an empty or
                // null path is never found.
                boolean findFile = false;
                if (!android.text.TextUtils.isEmpty(urlPath)) {
                    if (urlPath.startsWith(File.separator)) {
                        File file = new File(urlPath);
                        if (file.exists()) {
                            findFile = true;
                        }
                    } else findFile = true;
                }
                if (findFile) {

                    applyVideoSize(item);

                    PlatformAdapter.getInstance();
                    PlatformAdapter.logIfEnabled("videoPlayLog", "  readVideoInfo......", true);
                    Size size = new Size(videoWidth, videoHeight);
                    Point videoPoint = new Point(videoWidth, videoHeight);
                    textureView.setVideoSize(videoPoint);//设置视频宽高
                    textureView.requestLayout();

                    if (surfaceTexture != null) {

                        // videoSize is non-null here because applyVideoSize has just set it.
                        setBufferSize(videoSize.getWidth(), videoSize.getHeight());
                        Matrix textureViewMatrix = computeTransform(size, videoSize);
                        textureView.setTransform(textureViewMatrix);
                        startPlayback(surfaceTexture, item.getPath());
                    } else {
                        PlatformAdapter.getInstance();
                        PlatformAdapter.logIfEnabled("videoPlayLog", "  surfaceTexture is null", true);
                    }

                } else {
                    PlatformAdapter.getInstance();
                    PlatformAdapter.logIfEnabled("videoPlayLog", "  文件不存在 ：URL :" + item.getPath(), true);
                }

    }


    // Waits on playerLock when no texture is given, then plays the asset or file path on it.
    public final void startPlayback(SurfaceTexture surfaceTexture, String path) {
            // Blocks only when the texture argument is null, and does so before the player is
            // touched.
            synchronized (playerLock) {
                if (surfaceTexture == null) {
                    try {
                        playerLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }

                // stop followed by reset returns a reused player to its idle state, which
                // setDataSource requires.
                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                Context context = this.context;
                MediaPlayer player = mediaPlayer;
                if (!TextUtils.isEmpty(path)) {
                    // Paths without a leading separator are opened from the app's assets rather
                    // than the file system.
                    boolean inAssets = (path != null && !path.startsWith(File.separator));
                    if (inAssets) {
                        AssetFileDescriptor fileDescriptor = context.getAssets().openFd(path);
                        try {
                            // A negative declared length means the length is unknown, so the whole
                            // descriptor is given. Otherwise only the asset's slice is passed,
                            // through its start offset and length.
                            if (fileDescriptor.getDeclaredLength() < 0) {
                                player.setDataSource(fileDescriptor.getFileDescriptor());
                            } else {
                                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
                            }
                        } finally {
                            // The descriptor is closed whether or not setDataSource succeeds.
                            fileDescriptor.close();
                        }
                    } else {
                        player.setDataSource(path);
                    }
                }
                    Surface surface = new Surface(surfaceTexture);
                    mediaPlayer.setSurface(surface);
                    surface.release();
                    // prepareAsync returns at once; onPrepared is called later and starts the
                    // video.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnPreparedListener(this);

            } catch (Exception e) {
                // Any failure, such as a missing asset or an unreadable path, is logged and
                // swallowed, so callers receive no error.
                PlatformAdapter.getInstance();
                PlatformAdapter.logIfEnabled("videoPlayLog", "  startPlayback error: " + e.getMessage(), true);
                e.printStackTrace();
            }
    }


    // Frees the native player and clears the reference even if release throws, so a later
    // startPlayback builds a fresh player.
    public final void release() {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    PlatformAdapter.getInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            mediaPlayer = null;
    }

    // Records the item's source size and rotation for setBufferSize and computeTransform, then
    // asks the view to lay out again; videoWidth and videoHeight are not changed here.
    public final void applyVideoSize(ResultVideo item) {

        videoSize = new Size(item.getWidth(), item.getHeight());
        this.rotation = item.getRotation();

        UiAudioHelper.getInstance();
        int width = (int) (UiAudioHelper.getScreenWidthWithNotch(textureView.getContext()) * 0.6);
        int height = width * this.videoHeight / this.videoWidth;

        textureView.requestLayout();

    }

    // The lock and the null check mean a texture that is not yet assigned is skipped silently.
    public final void setBufferSize(int width, int height) {
        synchronized (this) {
            if (surfaceTexture != null) {
                surfaceTexture.setDefaultBufferSize(width, height);

            }
        }
    }

    // Rotated videos are turned by -90 degrees and rescaled about the view centre; others get no transform.
    @Nullable
    public final Matrix computeTransform(Size textureViewSize, Size videoSize) {

            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
            textureViewSize.toString();
            videoSize.toString();
            PlatformAdapter.getInstance();
            textureViewSize.toString();
            videoSize.toString();
            Matrix matrix = null;
            // Any nonzero rotation, 180 and 270 included, gets the same -90 degree turn; a
            // rotation of 0 returns null.
            if (rotation != 0) {
                matrix = new Matrix();
                // For a 1920x1080 source, sx = 1.778 and sy = 0.5625, so after the turn the
                // picture is stretched horizontally and squeezed vertically, which swaps its
                // aspect ratio within the view.
                float sx = videoSize.getWidth() * 1.0f / videoSize.getHeight();
                float sy = videoSize.getHeight() * 1.0f / videoSize.getWidth();

                textureViewSize.getWidth();
                videoSize.getWidth();
                videoSize.getWidth();
                textureViewSize.getWidth();
                PlatformAdapter.getInstance();
                String.format("getMatrix: %f, %f", sx, sy);
                //旋转90度 并且移动位置
                matrix.postRotate(-90, textureViewSize.getWidth() / 2f, textureViewSize.getHeight() / 2f);
                matrix.postScale(sx, sy, textureViewSize.getWidth() / 2f, textureViewSize.getHeight() / 2f);
            }
            return matrix;
    }

    // Unlike prepareVideo, the whole check and setup, including the startPlayback call, runs under
    // this object's lock, so it cannot interleave with layoutVideo's view update.
    public final void loadVideo(final ResultVideo item) {
            ResultVideo resultVideo = item;

        if (resultVideo != null && !TextUtils.isEmpty(resultVideo.getPath())) {
            PlatformAdapter.getInstance();
            synchronized (this) {
                String urlPath = item.getPath();
                boolean findFile = false;
                if (!android.text.TextUtils.isEmpty(urlPath)) {
                    if (urlPath.startsWith(File.separator)) {
                        File file = new File(urlPath);
                        if (file.exists()) {
                            findFile = true;
                        }
                    } else findFile = true;
                }
                if (findFile) {
                    // Returns before any size is recorded when no texture exists yet, so the view
                    // keeps its previous size.
                    if (surfaceTexture == null) {
                        PlatformAdapter.getInstance();
                        return;
                    }
                     applyVideoSize(item);

                    Size textureViewSize = new Size(videoWidth, videoHeight);

                    Point videoPoint = new Point(videoWidth, videoHeight);
                    textureView.setVideoSize(videoPoint);//设置视频宽高
                    textureView.requestLayout();

                    setBufferSize(videoSize.getWidth(), videoSize.getHeight());
                    Matrix textureViewMatrix = computeTransform(textureViewSize, videoSize);
                    textureView.setTransform(textureViewMatrix);

                    startPlayback(surfaceTexture, resultVideo.getPath());
                } else {
                    PlatformAdapter.getInstance();
                }
            }
        } else {
                    PlatformAdapter.getInstance();
                    Objects.toString(resultVideo);
        }


    }

    // Buffering progress is ignored.
    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {


        // start from the completed state plays the video again from the beginning, so it loops
        // while a texture is set.
        if (surfaceTexture != null) {

            PlatformAdapter.getInstance();
            mediaPlayer.start();
        }

        if (controlsView != null) {

            PubBootVideoRelayout pubBootVideoRelayout = controlsView;
            // 更新界面

            int currentVideoPosition = mp.getCurrentPosition();
            String string = DateConfig.formatTime(currentVideoPosition);
            pubBootVideoRelayout.currentTimeText.setText(string);
            pubBootVideoRelayout.seekBar.setProgress(mp.getCurrentPosition());

        }

    }


    // Called once prepareAsync finishes: it sets the volume, starts playback, and then fills the
    // controls only when they hold a video.
    @Override
    public final void onPrepared(MediaPlayer mp) {

        if (audioEnabled) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float currentVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mp.setVolume(currentVolume, currentVolume);
        } else {
            mp.setVolume(0F, 0F);
        }
        PlatformAdapter.getInstance();
        mediaPlayer.start();

        if (controlsView != null && controlsView.mResultVideo != null) {
            PubBootVideoRelayout pubBootVideoRelayout = controlsView;

             // The seek bar range is the duration in milliseconds, matching the positions that
             // onCompletion writes.
             pubBootVideoRelayout.seekBar.setMax(mp.getDuration());
             String string = DateConfig.formatTime(mp.getDuration());
             pubBootVideoRelayout.totalTimeText.setText(string);
             PlatformAdapter.getInstance();
             mp.getDuration();
             // Posted to the controls' handler only after playback has started.
             pubBootVideoRelayout.handler.sendEmptyMessage(pubBootVideoRelayout.MSG_START_SEEK);
             int startIcon=R.drawable.jc_pause_normal;
             pubBootVideoRelayout.playIcon.setImageResource( startIcon);
             int cardStartIcon= R.drawable.jc_pause_normal;
             pubBootVideoRelayout.bottomPlayIcon.setImageResource( cardStartIcon);


        }
    }

}
