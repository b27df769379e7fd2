package com.velronor.moudle.video.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

import app.click.TimerActionTask;

/**
 * The project's video player view: plays one entry of a url map on a TextureView through MediaPlayer,
 * with a play button, a seek bar and time texts. Progress is polled by a TimerActionTask (kind 16).
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 4;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int PROGRESS_INTERVAL_MS = 300;

    /** The player that currently owns playback; only one plays at a time. */
    public static JCVideoPlayer currentPlayer;

    public int currentState = CURRENT_STATE_NORMAL;
    /** The screen this player is shown in (SCREEN_*). */
    public int o = SCREEN_LAYOUT_NORMAL;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LinkedHashMap urlMap;
    public int currentUrlIndex;
    public Object[] objects;
    public int seekToOnPrepared = -1;

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public TextureView textureView;
    public FrameLayout textureContainer;
    /** Top bar (title). */
    public LinearLayout h;
    /** Bottom bar (time texts and seek bar). */
    public LinearLayout i;
    /** The start / pause button. */
    public ImageView b;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public boolean touchingProgressBar;

    public Timer progressTimer;
    public TimerActionTask progressTimerTask;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        textureContainer = new FrameLayout(context);
        textureContainer.setBackgroundColor(0xff000000);
        textureContainer.setMinimumHeight((int) (200 * context.getResources().getDisplayMetrics().density));
        textureContainer.setOnClickListener(this);
        addView(textureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        h = new LinearLayout(context);
        h.setOrientation(LinearLayout.HORIZONTAL);
        h.setGravity(Gravity.CENTER_VERTICAL);
        h.setBackgroundResource(R.drawable.jc_title_bg);
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        i = new LinearLayout(context);
        i.setOrientation(LinearLayout.HORIZONTAL);
        i.setGravity(Gravity.CENTER_VERTICAL);
        i.setBackgroundResource(R.drawable.jc_bottom_bg);
        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(0xffffffff);
        currentTimeTextView.setText(stringForTime(0));
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.jc_bottom_seek_progress, null));
        progressBar.setThumb(getResources().getDrawable(R.drawable.jc_bottom_seek_thumb, null));
        progressBar.setOnSeekBarChangeListener(this);
        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(0xffffffff);
        totalTimeTextView.setText(stringForTime(0));
        i.addView(currentTimeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        i.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        i.addView(totalTimeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        b = new ImageView(context);
        b.setImageResource(R.drawable.jc_click_play_selector);
        b.setOnClickListener(this);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the urls (label to path/url), the index to play, the screen and extra objects (objects[0] is the title). */
    public boolean setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        if (urlMap == null || urlMap.isEmpty()) {
            return false;
        }
        if (this.urlMap != null && currentState != CURRENT_STATE_NORMAL
                && String.valueOf(getUrl(urlMap, defaultUrlMapIndex)).equals(String.valueOf(getCurrentUrl()))) {
            return false;
        }
        if (currentPlayer == this) {
            release();
        }
        this.urlMap = urlMap;
        this.currentUrlIndex = defaultUrlMapIndex < 0 || defaultUrlMapIndex >= urlMap.size() ? 0 : defaultUrlMapIndex;
        this.o = screen;
        this.objects = objects;
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public static Object getUrl(LinkedHashMap map, int index) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        ArrayList values = new ArrayList(map.values());
        return values.get(index < 0 || index >= values.size() ? 0 : index);
    }

    public static Object getKey(LinkedHashMap map, int index) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        ArrayList keys = new ArrayList(map.keySet());
        return keys.get(index < 0 || index >= keys.size() ? 0 : index);
    }

    public Object getCurrentUrl() {
        return getUrl(urlMap, currentUrlIndex);
    }

    public void setUiWithStateAndScreen(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                b.setImageResource(R.drawable.jc_click_pause_selector);
                startProgressTimer();
                break;
            case CURRENT_STATE_PAUSE:
                b.setImageResource(R.drawable.jc_click_play_selector);
                startProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                b.setImageResource(R.drawable.jc_click_replay_selector);
                cancelProgressTimer();
                progressBar.setProgress(100);
                currentTimeTextView.setText(totalTimeTextView.getText());
                break;
            case CURRENT_STATE_ERROR:
                b.setImageResource(R.drawable.jc_click_error_selector);
                cancelProgressTimer();
                break;
            default:
                b.setImageResource(R.drawable.jc_click_play_selector);
                cancelProgressTimer();
                break;
        }
        b.setVisibility(View.VISIBLE);
    }

    /** Releases any other player, then prepares the current url on a new TextureView. */
    public void startVideo() {
        releaseAllVideos();
        currentPlayer = this;
        textureContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureContainer.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setKeepScreenOn(true);
        setUiWithStateAndScreen(CURRENT_STATE_PREPARING);
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    public void prepareMediaPlayer() {
        releaseMediaPlayer();
        Object url = getCurrentUrl();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            String path = String.valueOf(url);
            if (path.startsWith("/")) {
                mediaPlayer.setDataSource(path);
            } else {
                mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            }
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    /** Stops playback of this player and returns it to the normal state. */
    public void release() {
        cancelProgressTimer();
        releaseMediaPlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (textureContainer != null) {
            textureContainer.removeAllViews();
        }
        textureView = null;
        setKeepScreenOn(false);
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    public static void releaseAll() {
        releaseAllVideos();
    }

    public int getCurrentPositionWhenPlaying() {
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null && currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_PREPARING
                && currentState != CURRENT_STATE_ERROR) {
            try {
                return mediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    /** Shows progress: percent on the seek bar, position and duration as times. */
    public void w(int percent, int position, int duration) {
        if (!touchingProgressBar && percent != 0) {
            progressBar.setProgress(percent);
        }
        if (position != 0) {
            currentTimeTextView.setText(stringForTime(position));
        }
        totalTimeTextView.setText(stringForTime(duration));
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new TimerActionTask(this, 16);
        progressTimer.schedule(progressTimerTask, 0, PROGRESS_INTERVAL_MS);
    }

    public void cancelProgressTimer() {
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    public static String stringForTime(int timeMs) {
        if (timeMs <= 0) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onClick(View v) {
        if (v == b) {
            if (urlMap == null || urlMap.isEmpty()) {
                return;
            }
            switch (currentState) {
                case CURRENT_STATE_NORMAL:
                case CURRENT_STATE_ERROR:
                case CURRENT_STATE_AUTO_COMPLETE:
                    startVideo();
                    break;
                case CURRENT_STATE_PLAYING:
                case CURRENT_STATE_PLAYING_BUFFERING_START:
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
                    break;
                case CURRENT_STATE_PAUSE:
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        if (mediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            mediaPlayer.seekTo(seekBar.getProgress() * getDuration() / 100);
            startProgressTimer();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        if (currentPlayer == this && (currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PREPARING_CHANGING_URL)) {
            prepareMediaPlayer();
        } else if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (seekToOnPrepared > 0) {
            mp.seekTo(seekToOnPrepared);
            seekToOnPrepared = -1;
        }
        mp.start();
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setKeepScreenOn(false);
        setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setKeepScreenOn(false);
        setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && currentState == CURRENT_STATE_PLAYING) {
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
    }
}
