/*
 * Routes MediaCodec callbacks according to mode. In mode 0, output, error and format events go to
 * the MultiCallback in the owner's encodeListener, and input indices are not kept. In other modes,
 * indices go onto the EncoderBase's queues under their locks. A format change in these modes is
 * stored on the encoder and may start the VideoRecorder's muxer. Tracks are added once the needed
 * formats are known, and muxerStarted prevents a second start.
 */
package app.recorder;

import java.util.Objects;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import app.callback.MultiCallback;

import com.google.android.gms.internal.measurement.a4_2;


import java.util.ArrayDeque;

import w2.BilocationViewListener;
import media.recorder.EncoderBase;
import media.recorder.VideoRecorder;

/**
 * Mode 0 forwards to the MultiCallback held in the BaseEncoder's encodeListener field. Any other mode queues
 * buffer indices on an EncoderBase for a consumer waiting on its queue locks.
 */
public final class EncoderCallback extends MediaCodec.Callback {
    /**
     * Sets how owner is cast: 0 means a BaseEncoder, and any other value means an EncoderBase.
     */
    public final int mode;
    public final Object owner;

    public EncoderCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        switch (mode) {
            case 0:
                BaseEncoder baseEncoder = (BaseEncoder) owner;
                MultiCallback multiCallback = (MultiCallback) baseEncoder.encodeListener;
                // Mode 0 does not queue input indices. This only throws NullPointerException when
                // encodeListener is null.
                multiCallback.getClass();
                break;
            default:
                EncoderBase encoderBase = (EncoderBase) owner;
                // The offer and the notify both happen while holding inputLock. notify wakes one
                // thread waiting on that lock, and calling it without holding the lock would throw
                // IllegalMonitorStateException.
                synchronized (encoderBase.queues.inputLock) {
                    encoderBase.queues.inputIndices.offer(index);
                    encoderBase.queues.inputLock.notify();
                }
                break;
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        switch (mode) {
            case 0:
                // If encodeListener is null, this throws NullPointerException on the codec's
                // callback thread.
                BaseEncoder baseEncoder = (BaseEncoder) owner;
                ((MultiCallback) baseEncoder.encodeListener).onOutputBufferAvailable(baseEncoder, index, info);
                break;
            default:
                EncoderBase encoderBase = (EncoderBase) owner;
                // The index and the info are offered under one lock, so both queues stay the same
                // length and the nth index always matches the nth info.
                synchronized (encoderBase.queues.outputLock) {
                    encoderBase.queues.outputIndices.offer(index);
                    encoderBase.queues.outputInfos.offer(info);
                    encoderBase.queues.outputLock.notify();
                }
                break;
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        switch (mode) {
            case 0:
                a4_2.n("BaseEncoder", "onError: codec = " + codec + ", e = " + e);
                BaseEncoder baseEncoder = (BaseEncoder) owner;
                MultiCallback callback = (MultiCallback) baseEncoder.encodeListener;
                // Errors go to onRecordError with this encoder as the source. A null
                // encodeListener throws here as well.
                callback.onRecordError(baseEncoder, e);
                break;
            default:
                EncoderBase encoderBase = (EncoderBase) owner;
                String tag = encoderBase.tag;
                break;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        switch (mode) {
            case 0:
                a4_2.n("BaseEncoder", "onOutputFormatChanged: codec = " + codec + ", format = " + format);
                BaseEncoder baseEncoder = (BaseEncoder) owner;
                ((MultiCallback) baseEncoder.encodeListener).onOutputFormatChanged(baseEncoder, format);
                break;
            default:
                EncoderBase encoderBase = (EncoderBase) owner;
                String tag = encoderBase.tag;
                Objects.toString(format);
                // The format is stored before the muxer checks, so a later callback from the other
                // encoder can see it.
                encoderBase.format = format;
                BilocationViewListener opt = encoderBase.listener;
                if (opt != null) {
                    Objects.toString(format);
                    VideoRecorder recorder = opt.recorder;
                    MediaMuxer muxer = recorder.muxer;
                    if (muxer != null) {
                        // Once the muxer has started, no more tracks are added, because MediaMuxer
                        // accepts addTrack only before start. A late format change only logs a
                        // warning.
                        if (recorder.muxerStarted) {
                            Log.w("HWVideoRecorder", "onEncoderOutputFormatChanged: muxer was started!");
                        } else {
                            // When both encoders are present, the muxer waits for both formats. If
                            // audio's format arrives first, video's is still null and the method
                            // returns. When video's format then arrives, both tracks are added,
                            // video first, and the muxer starts.
                            if (recorder.audioEncoder != null && recorder.videoEncoder != null) {
                                EncoderBase v = recorder.videoEncoder;
                                // Both tracks must be known before the muxer can start.
                                if (recorder.audioEncoder.format == null || v.format == null) {
                                    return;
                                }
                                recorder.videoTrack = muxer.addTrack(v.format);
                                // Each encoder's bufferIndex is set to the track index that
                                // addTrack returned for it.
                                recorder.videoEncoder.bufferIndex = recorder.videoTrack;
                                recorder.audioTrack = recorder.muxer.addTrack(recorder.audioEncoder.format);
                                recorder.audioEncoder.bufferIndex = recorder.audioTrack;
                            } else {
                                // With only one encoder, its track is added at once and the muxer
                                // starts without waiting. The video encoder is used when it
                                // exists.
                                EncoderBase v2 = recorder.videoEncoder;
                                if (v2 != null) {
                                    recorder.videoTrack = muxer.addTrack(v2.format);
                                } else if (recorder.audioEncoder != null) {
                                    recorder.audioTrack = muxer.addTrack(recorder.audioEncoder.format);
                                }
                            }
                            muxer.start();
                            // Setting muxerStarted sends any later format change to the warning
                            // branch instead of starting the muxer again.
                            recorder.muxerStarted = true;
                        }
                    }
                }
                break;
        }
    }
}
