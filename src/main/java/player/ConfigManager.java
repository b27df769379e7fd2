package player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Message;

import app.messages.MessageHandler;

/**
 * Media engine of the video player: one MediaPlayer rebuilt on a worker thread (message 0 prepares the
 * current source, message 2 releases it) and the listener for all of its events.
 */
public final class ConfigManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    public static final int MSG_PREPARE = 0;
    public static final int MSG_RELEASE = 2;

    public static String SOURCE_URL;
    public static SurfaceTexture SURFACE_TEXTURE;

    private static ConfigManager instance;

    public MediaPlayer player = new MediaPlayer();
    public int position;
    public int duration;
    public int bufferPercent;
    public int videoWidth;
    public int videoHeight;
    public boolean prepared;
    public boolean completed;
    public final MessageHandler handler;

    public ConfigManager() {
        HandlerThread thread = new HandlerThread("ConfigManager");
        thread.start();
        handler = new MessageHandler(this, thread.getLooper(), 10);
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Plays url on texture once prepared, replacing whatever played before. */
    public void prepare(String url, SurfaceTexture texture) {
        SOURCE_URL = url;
        SURFACE_TEXTURE = texture;
        prepared = false;
        completed = false;
        handler.removeCallbacksAndMessages(null);
        Message.obtain(handler, MSG_PREPARE).sendToTarget();
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacksAndMessages(null);
        Message.obtain(handler, MSG_RELEASE).sendToTarget();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        duration = mp.getDuration();
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        position = duration;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        position = mp.getCurrentPosition();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }
}
