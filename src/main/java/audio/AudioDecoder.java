package audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/** State of one audio track being decoded to PCM: its extractor, codec, output format and progress. */
public final class AudioDecoder {

    public final MediaExtractor extractor;
    public final MediaCodec codec;
    public final MediaFormat format;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public int sampleRate;
    public int channelCount;
    public int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int bufferSize;
    /** The last decoded PCM frame. */
    public ByteBuffer pcmBuffer;

    public boolean started;
    public boolean inputDone;
    public boolean outputDone;
    public boolean frameAvailable;
    public long presentationTimeUs;

    public AudioDecoder(MediaExtractor extractor, MediaCodec codec, MediaFormat format) {
        this.extractor = extractor;
        this.codec = codec;
        this.format = format;
    }
}
