/*
 * Gives BaseEncoder an H.264 encoder that takes its frames from a Surface. prepare takes the
 * format from createMediaFormat and configures the codec. It then calls onEncoderConfigured before
 * start, which is the point at which MediaCodec allows createInputSurface. Producers draw into
 * inputSurface instead of queuing input buffers. release frees the surface and then the codec, and
 * its null checks let it run more than once.
 */
package app.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.hohempro.baselib.utils.DeviceCompat;

import java.util.Objects;

public final class AvcVideoEncoder extends BaseEncoder {
    public final VideoEncodeConfig config;
    public Surface inputSurface;

    public AvcVideoEncoder(VideoEncodeConfig config) {
        // A null config fails here, when the encoder is built, rather than later inside prepare.
        this.config = Objects.requireNonNull(config);
    }

    @Override
    public MediaFormat createMediaFormat() {
        VideoEncodeConfig config = this.config;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", config.width, config.height);
        a4_2.n("VideoEncodeConfig", "toMediaFormat: mode = 1");
        // COLOR_FormatSurface
        format.setInteger("color-format", 2130708361);
        format.setInteger("bitrate", config.bitrate);
        // Asks for a key frame about once every second.
        format.setInteger("i-frame-interval", 1);
        int captureMode = config.specialMode;
        int frameRate = config.frameRate;
        // With specialMode 130, the stream is marked as 30 fps and the configured rate goes to
        // capture-rate. For example, frameRate 120 gives frame-rate 30 and capture-rate 120.
        if (captureMode == 130) {
            format.setInteger("frame-rate", 30);
            format.setInteger("capture-rate", frameRate);
        } else if (DeviceCompat.isFrameRateLimited()) {
            format.setInteger("frame-rate", 30);
        } else {
            format.setInteger("frame-rate", frameRate);
        }
        a4_2.n("VideoEncodeConfig", "toMediaFormat: codecProfileLevel = null");
        return format;
    }

    @Override
    public boolean usesSurfaceInput() {
        return true;
    }

    @Override
    public void onEncoderConfigured(MediaCodec codec) {
        a4_2.n("AVCVideoEncoder", "onEncoderConfigured: E");
        inputSurface = codec.createInputSurface();
        a4_2.n("AVCVideoEncoder", "onEncoderConfigured: X encodeSurface = " + inputSurface);
    }

    @Override
    public void release() {
        a4_2.n("AVCVideoEncoder", "release: E");
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        try {
            MediaCodec codec = this.codec;
            if (codec != null) {
                codec.release();
                // Cleared only after a successful release. An exception leaves codec set.
                this.codec = null;
            }
        } catch (Exception e) {
            // An exception from codec.release is printed and not rethrown. The surface has already
            // been freed by this point.
            e.printStackTrace();
        }
        a4_2.n("AVCVideoEncoder", "release: X");
    }
}
