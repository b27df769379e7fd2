/*
 * Drives an MP4 recording from an AVC video encoder and an AAC audio encoder, with optional
 * AudioRecord capture feeding the audio side. prepare must run first with outputFile set. It
 * starts one HandlerThread whose looper delivers both codecs' callbacks, configures and starts
 * each enabled codec, and creates the MediaMuxer. start launches the encoder threads and capture,
 * and stop tears everything down in a fixed order. Encoded output reaches the muxer through the
 * shared SampleWriter, which locks on this recorder; advanceVideoPts and writeAudioSamples supply
 * video timestamps and PCM input.
 */
package media.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.media5.BackgroundTask;
import w2.BilocationViewListener;

public final class VideoRecorder {
    private static final String TAG = "HWVideoRecorder";
    public final SampleWriter sampleWriter;
    public final BilocationViewListener listener;

    public MediaMuxer muxer;
    public VideoEncoder videoEncoder;
    public AudioEncoder audioEncoder;

    public HandlerThread encoderThread;

    /**
     * SampleWriter drops all output while this is false; stop clears it after stopping the muxer.
     */
    public boolean muxerStarted = false;
    /**
     * Held by stop while stopping and releasing audioRecord.
     */
    public final Object muxerLock = new Object();

    public int videoWidth, videoHeight;
    /**
     * Negative disables video; 1 selects input-surface feeding in prepare.
     */
    public int videoSource = -1;
    /**
     * 3000 * 1024 * 3 = 9,216,000 bits per second by default, used as the AVC KEY_BIT_RATE.
     */
    public int videoBitrate = 3000 * 1024 * 3;
    /**
     * Selects the scheme in advanceVideoPts: fixed 30 fps steps when true, wall-clock gaps when
     * false.
     */
    public boolean fixedFrameRate = false;
    /**
     * Negative until the first variable-rate frame, then the nanoTime of the latest frame.
     */
    public long lastFrameNanos = -1;

    // 录制声音
    public int audioSource = -1;
    /**
     * Sample rate and channelCount feed both AudioRecord and the AAC format; a channelCount of 2
     * means stereo, any other value mono.
     */
    public int sampleRate = 44100;
    public int channelCount = 2;
    public AudioRecord audioRecord;
    /**
     * prepare replaces this with the channel mask passed to AudioRecord.
     */
    public int audioBits = 16;
    public ByteBuffer audioBuffer;
    public Thread audioThread;

    public File outputFile;
    /**
     * Bytes of 16-bit PCM per second, set by prepare: 44100 * 2 * 16 / 8 = 176,400 with the
     * defaults, and 0 when audio is off.
     */
    public long audioBytesPerSecond = 0;

    public boolean firstFrameSeen = false;

    /**
     * -1 until a muxer track is assigned; SampleWriter matches encoder output against these.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;

    public long videoPts = 0;
    public long audioPts = 0;
    public long lastEventTime = 0;
    /**
     * Zero until the first fixed-rate frame, which stores its nanoTime here.
     */
    public long firstFrameNanos = 0;

    public VideoRecorder() {
        this.sampleWriter = new SampleWriter(this);
        this.listener = new BilocationViewListener(this);
    }

    public final void prepare() throws IOException {
        // Checked first, so no thread or codec is created when there is nowhere to write.
        if (outputFile == null) throw new RuntimeException("null output file!");

        // One looper serves both encoders: each gets a Handler on it for its codec callbacks, and
        // stop quits it last.
        encoderThread = new HandlerThread("VideoRecorderCBThread");
        encoderThread.start();

        if (audioSource > -1) {
            AudioEncoder aEncoder = new AudioEncoder(
                    new Handler(encoderThread.getLooper()),
                    "AudioEncoder");
            aEncoder.presentationUs = 0;
            aEncoder.sampleRate = sampleRate;
            aEncoder.bitrate = 128000;
            aEncoder.channelCount = channelCount;
            aEncoder.writer = sampleWriter;
            aEncoder.listener = listener;

            audioBits = (channelCount == 2) ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int bufSize = AudioRecord.getMinBufferSize(sampleRate, audioBits, AudioFormat.ENCODING_PCM_16BIT);
            // Round up to the next multiple of 2048 bytes.
            int bufferSize = 2048 - bufSize % 2048 + bufSize;

            // Only sources 0 to 99 open an AudioRecord; for 100 and up the AAC encoder is still
            // built, but no AudioRecord or capture thread is made.
            if (audioSource > -1 && audioSource < 100) {
                audioRecord = new AudioRecord(audioSource, sampleRate, audioBits,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                // A failed initialization is logged and the object is released, so start skips
                // capture.
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Log.e(TAG, "prepare: uninitialized audio device " + audioSource);
                    audioRecord.release();
                    audioRecord = null;
                }
                // The buffer and thread are created even when the AudioRecord was released above;
                // start runs the thread only if audioRecord is non-null.
                audioBuffer = ByteBuffer.allocateDirect(bufferSize);
                audioThread = new Thread(new BackgroundTask(this, 4), "AudioCaptureThread");
            }
            audioEncoder = aEncoder;

            int bitRateLimit = 16; // bits per sample
            // With the defaults: 0.02 * 44100 * 2 * 16 = 28,224, frameBytes = 3,528 (20 ms of
            // 16-bit stereo PCM), and pcmBuffer holds 35,280 bytes.
            aEncoder.maxInputSize = (int) (0.02f * aEncoder.sampleRate * aEncoder.channelCount * bitRateLimit);
            aEncoder.frameBytes = aEncoder.maxInputSize / 8;
            aEncoder.pcmBuffer = new byte[aEncoder.frameBytes * 10];
            aEncoder.presentationUs = 0;
            aEncoder.readOffset = 0;
            aEncoder.bufferedBytes = 0;

            final MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    aEncoder.sampleRate, aEncoder.channelCount);
            format.setInteger(MediaFormat.KEY_BIT_RATE, aEncoder.bitrate);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, aEncoder.channelCount);
            format.setInteger(MediaFormat.KEY_CHANNEL_MASK, aEncoder.channelCount == 2 ?
                    AudioFormat.CHANNEL_IN_STEREO :
                    AudioFormat.CHANNEL_IN_MONO);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // The codec's maximum input size is eight frames, though each queued input is a single
            // frame.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, aEncoder.maxInputSize);

            aEncoder.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            Handler callbackHandler = aEncoder.handler;
            if (callbackHandler == null) {
                Log.d(aEncoder.TAG, "getCallbackHandler: create main handler");
                callbackHandler = new Handler(Looper.getMainLooper());
            }
            // setCallback must precede configure for MediaCodec to run asynchronously; callbacks
            // then arrive on the encoderThread looper.
            aEncoder.codec.setCallback(aEncoder.callback, callbackHandler);
            aEncoder.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (aEncoder.codec != null) {
                aEncoder.codec.start();
            }
        }

        if (videoSource > -1) {
            VideoEncoder vEncoder = new VideoEncoder(
                    new Handler(encoderThread.getLooper()),
                    "VideoEncoder");
            // Stays null unless sourceType is 1; while null, VideoEncoder.requestEndOfStream
            // queues an empty end-of-stream buffer instead of signalling the surface.
            vEncoder.inputSurface = null;
            vEncoder.sourceType = videoSource;
            vEncoder.frameRate = 30;
            vEncoder.bitrate = videoBitrate;
            vEncoder.writer = sampleWriter;
            vEncoder.listener = listener;
            videoEncoder = vEncoder;

            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                    videoWidth, videoHeight);
            format.setInteger(MediaFormat.KEY_BIT_RATE, vEncoder.bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, vEncoder.frameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // At 30 fps and an interval of 1 second, a key frame is requested about every 30
            // frames.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            format.setInteger(MediaFormat.KEY_BITRATE_MODE,
                    MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            format.toString();

            vEncoder.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            Handler callbackHandler = vEncoder.handler;
            if (callbackHandler == null) {
                Log.d(vEncoder.TAG, "getCallbackHandler: create main handler");
                callbackHandler = new Handler(Looper.getMainLooper());
            }
            vEncoder.codec.setCallback(vEncoder.callback, callbackHandler);
            vEncoder.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // Source type 1 feeds the encoder through an input surface.
            if (vEncoder.sourceType == 1) {
                // createInputSurface is valid only between configure and start, hence its place
                // here.
                vEncoder.inputSurface = vEncoder.codec.createInputSurface();
            }
            if (vEncoder.codec != null) {
                vEncoder.codec.start();
            }
        }

        // Created but not started; SampleWriter rejects every sample until muxerStarted becomes
        // true.
        muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        muxer.setOrientationHint(0);

        if (this.audioSource >= 0) {
            this.audioBytesPerSecond = (long) sampleRate * channelCount * 16L / 8L;
        }
        Log.d(TAG, "prepare: end");
    }

    public final void start() {
        // The codecs were already started in prepare, so this only launches the per-encoder
        // threads and then audio capture.
        if (videoEncoder != null) videoEncoder.startThread();
        if (audioEncoder != null) audioEncoder.startThread();

        if (audioRecord != null) {
            audioRecord.startRecording();
            if (audioThread != null) {
                audioThread.start();
            }
        }
    }

    public final void stop() {
        // Exceptions from AudioRecord.stop are swallowed so that release and the null reset still
        // run.
        synchronized (muxerLock) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
                audioRecord = null;
            }
        }

        // The capture thread is joined before any encoder gets end of stream.
        if (audioThread != null) {
            try {
                audioThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            audioThread = null;
        }

        // Video teardown order: request end of stream, wait for the encoder thread, stop and
        // release the codec, and only then release the input surface.
        if (videoEncoder != null) videoEncoder.requestEndOfStream();
        if (videoEncoder != null && videoEncoder.thread != null) {
            try {
                videoEncoder.thread.join();
            } catch (InterruptedException ignore) {
            }
        }
        if (videoEncoder != null && videoEncoder.codec != null) {
            videoEncoder.codec.stop();
        }
        if (videoEncoder != null && videoEncoder.codec != null) {
            videoEncoder.codec.release();
            videoEncoder.codec = null;
        }
        if (videoEncoder != null && videoEncoder.inputSurface != null) {
            if (videoEncoder.inputSurface != null) {
                try {
                    videoEncoder.inputSurface.release();
                } catch (Exception ignored) {
                }
                videoEncoder.inputSurface = null;
            }
        }

        // Audio follows the same order; its end-of-stream request may give up after three 10 ms
        // waits with no free input buffer, leaving the encoder not ended.
        if (audioEncoder != null) audioEncoder.requestEndOfStream();
        if (audioEncoder != null && audioEncoder.thread != null) {
            try {
                audioEncoder.thread.join();
            } catch (InterruptedException ignore) {
            }
        }
        if (audioEncoder != null && audioEncoder.codec != null) {
            audioEncoder.codec.stop();
        }
        if (audioEncoder != null && audioEncoder.codec != null) {
            audioEncoder.codec.release();
            audioEncoder.codec = null;
        }

        // Takes the same monitor as SampleWriter.onOutputAvailable, so no sample write overlaps
        // muxer.stop; with muxerStarted cleared, later output is rejected.
        synchronized (this) {
            if (muxer != null) {
                Log.d(TAG, "stop: muxer");
                try {
                    muxer.stop();
                } catch (Exception ignored) {
                }
                muxer.release();
                muxerStarted = false;
                Log.d(TAG, "stop: muxer stop and release!");
            }
        }

        if (encoderThread != null) {
            // quitSafely lets callback messages that are already due run before the looper ends.
            encoderThread.quitSafely();
        }
        Log.d(TAG, "stop: final pts " + videoPts + ", " + audioPts);
    }

    /**
     * Returns the next video presentation time in microseconds. In fixed mode the first call
     * returns 0 and sets videoPts to 33,333 (1_000_000 / 30); each later call adds 33,333 and
     * returns the new total. In variable mode the first call returns 0, and each later call
     * returns videoPts plus the wall-clock gap since the previous call.
     */
    public final long advanceVideoPts() {
        long pts;
        if (this.fixedFrameRate) {
            // Fixed frame rate.
            if (firstFrameNanos > 0) {
                // new frame came in.
                videoPts += 1_000_000 / 30;
                pts = videoPts;
            } else {
                // first frame.
                pts = 0;
                firstFrameNanos = System.nanoTime();
                firstFrameSeen = true;
                videoPts = 1_000_000 / 30;
            }
        } else {
            // Variable frame rate.
            long nowNanos = System.nanoTime();
            if (lastFrameNanos > 0) {
                // normal frames.
                pts = videoPts + (nowNanos - lastFrameNanos) / 1_000;
                videoPts = pts;
                lastFrameNanos = nowNanos;
            } else {
                // first frame.
                Log.d(TAG, "advanceVideoPts: generate first frame pts...");
                pts = 0;
                lastFrameNanos = nowNanos;
                videoPts = pts;

                firstFrameSeen = true;
            }
        }
        return pts;
    }

    /**
     * Appends bytesRead bytes of PCM to pcmBuffer and queues each full frame. The append needs
     * bufferedBytes + bytesRead to fit in pcmBuffer (35,280 bytes with the defaults); since fewer
     * than frameBytes stay buffered between calls, any read of up to nine frames fits.
     */
    public final void writeAudioSamples(int bytesRead, byte[] data) {
        if (audioEncoder == null || bytesRead < 0) {
            return;
        }
        AudioEncoder encoder = this.audioEncoder;

        // The encoder's monitor serializes callers; queueInputBuffer may block inside it while
        // waiting for a free input buffer.
        synchronized (encoder) {
            // Skip once the encoder has reached end of stream.
            if (encoder.ended) {
                return;
            }

            // Copy our data into complete samples, pushing to the
            // encoder when we have enough.
            System.arraycopy(data, 0, encoder.pcmBuffer, encoder.bufferedBytes, bytesRead);
            encoder.bufferedBytes += bytesRead;
            // Example with frameBytes 3528: 8000 buffered bytes queue frames at offsets 0 and
            // 3528, presentationUs rises by 40,000, and 944 bytes remain.
            while (encoder.bufferedBytes >= encoder.frameBytes) {
                // Push this off to the encoder.
                int sampleStart = encoder.readOffset;
                encoder.queueInputBuffer(encoder.presentationUs, encoder.pcmBuffer, sampleStart, encoder.frameBytes);

                // Move our sample buffer. Start by advancing
                // over the frame we just wrote.
                encoder.presentationUs += 1000000L / 50;
                encoder.bufferedBytes -= encoder.frameBytes;
                encoder.readOffset += encoder.frameBytes;
            }

            // If we have any left over data move it to the head.
            if (encoder.bufferedBytes > 0) {
                System.arraycopy(encoder.pcmBuffer, encoder.readOffset, encoder.pcmBuffer, 0, encoder.bufferedBytes);
            }

            // The leftover bytes now start at index 0, so the next call reads from the head.
            encoder.readOffset = 0;
        }
    }
}
