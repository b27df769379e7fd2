package app.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.google.android.gms.internal.measurement.a4_2;

import java.io.IOException;

/**
 * MediaCodec encoder of the recorder. prepare() creates, configures and starts codec on a
 * background looper thread; its callbacks go through codecCallback to encodeListener (the
 * recorder's MultiCallback). The gallery page base and the media3 texture-manager code that the
 * shrinker merged into this class are page.BasePage and BaseEncoderLibraryKinds.
 */
public abstract class BaseEncoder implements AudioSource {
    public final EncoderCallback codecCallback;
    /** The recorder's MultiCallback; the codec gets no callback while it is null. */
    public Object encodeListener;
    public MediaCodec codec;

    public BaseEncoder() {
        // Mode 0 ties the codec callback to this encoder. prepare installs it only when
        // encodeListener is set.
        codecCallback = new EncoderCallback(this, 0);
    }

    public void onEncoderConfigured(MediaCodec codec) {
    }

    public abstract MediaFormat createMediaFormat();

    public abstract boolean usesSurfaceInput();

    /** Releases the codec; a second call does nothing. */
    public void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    public void prepare() {
        a4_2.n("BaseEncoder", "prepare: E");
        Looper looper = Looper.myLooper();
        // setCallback without a Handler delivers on this thread's Looper. The thread therefore
        // needs its own Looper and must not be the main thread.
        if (looper == null || looper == Looper.getMainLooper()) {
            throw new IllegalStateException("should prepare in bg thread");
        }

        // A second prepare throws. release must clear codec before preparing again.
        if (codec != null) {
            throw new IllegalStateException("encoder prepared!");
        }
        MediaFormat slideMediaFormat = createMediaFormat();
        a4_2.n("BaseEncoder", "prepare: create media format = " + slideMediaFormat);

        String type = slideMediaFormat.getString(MediaFormat.KEY_MIME);
        a4_2.n("BaseEncoder", "createEncoder: type = " + type + "; codecName = null");
        MediaCodec codec;
        try {
            a4_2.Y("BaseEncoder", "createEncoder: create encoder by name failed! Then create encoder by type");
            codec = MediaCodec.createEncoderByType(type);
        } catch (IOException e2) {
            throw new RuntimeException(e2);
        }
        String name = codec.getName();
        a4_2.n("BaseEncoder", "prepare: codecName = " + name);
        // setCallback must come before configure for async mode. Without a MultiCallback the codec
        // gets no callback.
        if (encodeListener != null) {
            codec.setCallback(codecCallback);
            a4_2.n("BaseEncoder", "prepare: set codecCallback = " + codecCallback);
        }

        try {
            codec.configure(slideMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The hook runs between configure and start, where an input surface can still be
            // created.
            onEncoderConfigured(codec);
            codec.start();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            codec.release();
            throw e1;
        }
        this.codec = codec;
        a4_2.n("BaseEncoder", "prepare: X");
    }
}
