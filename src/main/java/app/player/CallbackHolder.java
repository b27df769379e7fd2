package app.player;

import android.media.MediaFormat;

import app.callback.CallbackDispatcher;
import app.media.MultiTypeHolder;
import app.playback.PlaybackEvent;
import app.playback.PlaybackListener;
import player.AppHost;

/**
 * A media player engine as its event handler (DispatchHandler kind 2) sees it: the listener each
 * player event goes to, plus the current video width and format. Events: 1 format ready, 2 playback
 * complete, 3 buffering percent, 4 seek complete, 5 video size, 200 info.
 */
public abstract class CallbackHolder extends PlaybackEvent implements AppHost {
    public CallbackDispatcher dispatcher;
    public CompletionListener multiTypeListener;
    public MultiTypeHolder multiTypeHolder;
    /** Last buffering percent reported (event 3). */
    public int lastArg;
    public PlaybackListener adapter;
    public SizeListener multiCallback;
    public InfoListener readyCallback;
    public int videoWidth;
    public MediaFormat format;

    /** Told when playback reaches the end. */
    public interface CompletionListener {
        void attachListener(CallbackHolder player);
    }

    /** Sizes the surface (its owner) when the video size changes. */
    public interface SizeListener {
        Object getOwner();
    }

    /** Told of info events: what and extra as the engine reports them. */
    public interface InfoListener {
        void onReady(CallbackHolder player, int what, int extra);
    }
}
