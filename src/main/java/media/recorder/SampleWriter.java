/*
 * Gates encoded output from both encoders into the recorder's MediaMuxer so that the two tracks
 * begin together. onOutputAvailable holds the recorder's monitor, which VideoRecorder.stop also
 * takes to stop the muxer. It returns true when a sample is written or an end-of-stream flag is
 * recorded. It returns false when the sample is dropped because the muxer is absent or not
 * started, or because a gate is closed. Video waits for audio's codec config, audio waits for
 * video's, and audio may not run more than 33 ms past the last video time.
 */
package media.recorder;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

public final class SampleWriter {
    private static final String TAG = "HWVideoRecorder";

    /**
     * Set per track when its end-of-stream output arrives; that output itself is never written.
     */
    public boolean videoEos;
    public boolean videoConfigured;
    public boolean audioEos;
    public boolean audioConfigured;

    public final VideoRecorder recorder;
    /**
     * Presentation time of the most recently accepted video sample, the reference for holding back
     * audio.
     */
    public long lastVideoPtsUs;

    public SampleWriter(VideoRecorder recorder) {
        this.recorder = recorder;
        this.videoEos = false;
        this.videoConfigured = false;
        this.audioEos = false;
        this.audioConfigured = false;
        this.lastVideoPtsUs = 0;
    }

    public final boolean onOutputAvailable(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        synchronized (recorder) {
            if (trackIndex < 0) {
                return false;
            }

            if (recorder.muxer == null) {
                Log.w(TAG, "OnEncoderOutputAvailable: muxer not started!");
                return false;
            }

            if (!recorder.muxerStarted) {
                Log.w(TAG, "OnEncoderOutputAvailable: muxer not started!");
                return false;
            }

            final boolean codecConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;

            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                if (recorder.videoTrack == trackIndex) {
                    videoEos = true;
                } else if (recorder.audioTrack == trackIndex) {
                    audioEos = true;
                }
                if (videoEos && audioEos) {
                    Log.d(TAG, "OnEncoderOutputAvailable: all eof.");
                }
                return true;
            }

            if (recorder.audioTrack == trackIndex) {
                // Example: with lastVideoPtsUs at 100,000, audio at 140,000 exceeds 133,000 and is
                // dropped, while audio at 130,000 passes; codec config, and any audio after video
                // has ended, skip this check.
                if (!codecConfig && info.presentationTimeUs > lastVideoPtsUs + 33_000 && !videoEos) {
                    Log.d(TAG, "OnEncoderOutputAvailable: sync video presentation time "
                            + lastVideoPtsUs + " -> "
                            + info.presentationTimeUs);
                    return false;
                } else if (!codecConfig && !videoConfigured) {
                    return false;
                } else {
                    if (codecConfig) {
                        audioConfigured = true;
                    }
                }
            } else {
                if (recorder.videoTrack == trackIndex) {
                    if (!codecConfig && !audioConfigured) {
                        // Wait for audio configuration.
                        Log.d(TAG, "OnEncoderOutputAvailable: wait for audio codec flags...");
                        return false;
                    } else {
                        if (codecConfig) {
                            videoConfigured = true;
                        }
                    }

                    // Reached only after the gate passes, so dropped video never moves the audio
                    // limit.
                    lastVideoPtsUs = info.presentationTimeUs;
                }
            }

            if (codecConfig) {
                String type = "Unknown";
                if (trackIndex >= 0) {
                    if (trackIndex == recorder.videoTrack) {
                        type = "video";
                    } else if (trackIndex == recorder.audioTrack) {
                        type = "audio";
                    }
                } else {
                    type = "Unknown";
                }

                Log.d(TAG, "OnEncoderOutputAvailable: " + type + " config codec data.");
                // With size zeroed, the muxer receives this sample without the config bytes.
                info.size = 0;
            }

            if (info.flags != 0 && info.flags != MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                buffer.position();
                buffer.limit();
            }

            recorder.muxer.writeSampleData(trackIndex, buffer, info);
            return true;
        }
    }
}
