package player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** Looper thread of the audio playback; message MSG_RESUME (3) resumes the player it drives. */
public final class AudioThread extends HandlerThread {
    public static final int MSG_RESUME = 3;

    public volatile Handler handler;
    public volatile MediaPlayer player;

    public AudioThread() {
        super("AudioThread");
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper(), this::handle);
    }

    private boolean handle(Message msg) {
        if (msg.what == MSG_RESUME) {
            MediaPlayer current = player;
            if (current != null && !current.isPlaying()) {
                current.start();
            }
            return true;
        }
        return false;
    }
}
