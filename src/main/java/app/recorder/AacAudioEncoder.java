/*
 * Describes the AAC output format for the mic encoder: stereo audio/mp4a-latm using the config's
 * sampleBitrate as the sample rate, profile key 1 and a fixed 100000 bitrate, fed from buffers
 * rather than a Surface.
 */
package app.recorder;

import android.media.MediaFormat;

public final class AacAudioEncoder extends BaseEncoder {
    public final EncodeConfig config;

    public AacAudioEncoder(EncodeConfig config) {
        this.config = config;
    }

    @Override
    public final MediaFormat createMediaFormat() {
        MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", this.config.sampleBitrate, 2);
        mediaFormat.setInteger("aac-profile", 1);
        mediaFormat.setInteger("bitrate", 100000);
        return mediaFormat;
    }

    @Override
    public final boolean usesSurfaceInput() {
        return false;
    }

}
