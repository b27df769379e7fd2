/*
 * Plays the audio track of an asset or a file through a hardware MediaCodec decoder. prepare picks
 * the first audio track, builds an AudioDecoder, sizes its PCM buffer from AudioTrack's minimum,
 * configures and starts the codec, starts a HandlerThread, and copies the decoder's audio values
 * into this object. start posts a BackgroundTask onto that thread. pause, resume and stop change
 * flags under lock, and resume wakes anything waiting on it. prepare must succeed before start,
 * because the handler only exists afterwards.
 */
package media2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.ByteBuffer;

import audio.AudioDecoder;
import app.media5.BackgroundTask;

public final class HwAudioPlayer {
    /**
     * Guards running and paused. The notifyAll in resume wakes threads waiting on this monitor.
     */
    public final Object lock = new Object();
    // 1: asset opened through the context, otherwise a file path
    public int state = 0;

    public HandlerThread thread;
    public Handler handler;
    public Context context;
    public String path;
    public PlaybackParams playbackParams;
    /**
     * Copies of the decoder's values, filled in at the end of a successful prepare.
     */
    public int bufferSize, sampleRate, audioFormat, channelCount, channelConfig;

    public long position = 0, elapsedUs = 0;
    public boolean running = false, paused = false;
    public AudioDecoder decoder;
    public boolean finished = false;
    public boolean pending = false;
    public boolean cancelled = false;

    /**
     * Sets the flag without taking lock.
     */
    public void cancel() {
        cancelled = true;
    }

    public void start() {
        synchronized (lock) {
            running = true;
            // Throws if prepare failed or never ran, because handler is still null.
            handler.post(new BackgroundTask(this, 10));
        }
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            running = false;
        }
    }

    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void release() {
        // quitSafely lets messages already queued finish before the looper stops.
        if (thread != null) {
            thread.quitSafely();
        }
    }

    public void prepare() {
        if (state == 1) {
            AudioDecoder created = null;
            MediaExtractor extractor = new MediaExtractor();
            AssetFileDescriptor descriptor = null;
            try {
                // An asset descriptor usually points into the package file, so the start offset
                // and declared length bound the entry. A negative declared length means the length
                // is unknown, and then the whole descriptor is used.
                descriptor = context.getAssets().openFd(path);
                if (descriptor.getDeclaredLength() < 0L) {
                    extractor.setDataSource(descriptor.getFileDescriptor());
                } else {
                    extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getDeclaredLength());
                }
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat trackFormat = extractor.getTrackFormat(i);
                    String mime = trackFormat.getString("mime");
                    // Only the first audio track is selected, and the extractor then belongs to
                    // the AudioDecoder.
                    if (mime.startsWith("audio/")) {
                        extractor.selectTrack(i);
                        MediaCodec codec = MediaCodec.createDecoderByType(mime);
                        created = new AudioDecoder(extractor, codec, trackFormat);
                        break;
                    }
                }
                if (created == null) {
                    // no audio track found
                    extractor.release();
                }
            } catch (Exception e) {
                // On failure the extractor is released only if no decoder took it, and decoder
                // ends up null.
                e.printStackTrace();
                if (created == null) {
                    extractor.release();
                }
            } finally {
                // The descriptor is closed whether or not setup succeeded, after the extractor has
                // taken its data source.
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            decoder = created;
        } else {
            AudioDecoder created = null;
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat trackFormat = extractor.getTrackFormat(i);
                    String mime = trackFormat.getString("mime");
                    Log.d("AudioDecoder", "createAudioDecoder: " + i + ", " + mime);
                    // Matches audio/ anywhere in the MIME string, unlike the asset branch's prefix
                    // test. Any exception just leaves decoder null.
                    if (mime.contains("audio/")) {
                        extractor.selectTrack(i);
                        MediaCodec codec = MediaCodec.createDecoderByType(mime);
                        created = new AudioDecoder(extractor, codec, trackFormat);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (created == null) {
                extractor.release();
            }
            decoder = created;
        }

        // Both a missing audio track and a setup error end here, leaving thread and handler unset.
        if (decoder == null) {
            Log.e("HWAudioPlayer", "prepare: null audioDecoder!!");
            return;
        }
        MediaFormat format = decoder.format;
        decoder.sampleRate = format.getInteger("sample-rate");
        decoder.channelCount = format.getInteger("channel-count");
        if (format.containsKey("bitrate")) {
            format.getInteger("bitrate");
        }
        // Two channels map to stereo, and every other count, including more than two, maps to
        // mono.
        if (decoder.channelCount == 2) {
            decoder.channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else {
            decoder.channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        }
        int minBufferSize = AudioTrack.getMinBufferSize(decoder.sampleRate, decoder.channelConfig, decoder.audioFormat);
        // round up to the next multiple of 2048 bytes
        decoder.bufferSize = 2048 - minBufferSize % 2048 + minBufferSize;
        Log.d("AudioDecoder", "initDecoder: minByteSize = " + decoder.bufferSize);
        // Example: a minimum of 3528 leaves 1480, giving 2048 − 1480 + 3528 = 4096. An exact 4096
        // still grows by 2048 to 6144. The PCM buffer and max-input-size both use this size.
        decoder.pcmBuffer = ByteBuffer.allocateDirect(decoder.bufferSize);
        format.setInteger("max-input-size", decoder.bufferSize);
        MediaCodec codec = decoder.codec;
        // Configured with no output surface, no crypto and flags 0, and started before the thread
        // exists.
        codec.configure(format, null, null, 0);
        codec.start();

        thread = new HandlerThread("HWAudioPlayer");
        thread.start();
        handler = new Handler(thread.getLooper());
        bufferSize = decoder.bufferSize;
        sampleRate = decoder.sampleRate;
        audioFormat = decoder.audioFormat;
        channelCount = decoder.channelCount;
        channelConfig = decoder.channelConfig;
        Log.d("HWAudioPlayer", "prepare: " + sampleRate + ", " + audioFormat + ", " + channelCount + "," + channelConfig);
    }
}
