/*
 * Runs the recording lifecycle of one SimpleRecorder on its work thread by message code: 1
 * prepares the encoders, 2 starts, 3 requests a stop and 4 tears down. Prepare and start failures
 * are stored in error and hasError rather than thrown, and a failed start falls through into the
 * stop path. A stop request signals end of input to the video codec and returns if the muxer is
 * running and end of stream was not yet signalled; otherwise it continues into teardown, which
 * stops and releases both encoders, the muxer and finally the work thread. sendSyncMessage lets a
 * caller block until a message is handled.
 */
package app.recorder;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.camera2.camera.RecordStatus;
import com.calvetec.camera2.impl.CameraPresenter;
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;

import app.camera.Logger2;

import java.util.concurrent.Semaphore;

public final class RecordWorkHandler extends Handler {
    /**
     * The last exception from prepare or start; a later successful prepare does not clear it.
     */
    public Exception error;
    public final SimpleRecorder recorder;
    public final Semaphore syncSemaphore = new Semaphore(0);
    /**
     * If prepare fails, message 2 skips startRecord and goes straight to the stop path.
     */
    public boolean hasError = false;

    public RecordWorkHandler(final SimpleRecorder recorder, final Looper looper) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Object o = msg.obj;
        switch (msg.what) {
            case 1:
                a4_2.n("WorkHandler", "handleMessage: MSG_PREPARE called");
                try {
                    SimpleRecorder.prepareEncoders(recorder);
                    hasError = false;
                } catch (Exception e) {
                    hasError = true;
                    error = e;
                }
                break;
            case 2:
                a4_2.n("WorkHandler", "handleMessage: MSG_START called. isError = " + hasError);
                if (!hasError) {
                    try {
                        SimpleRecorder.startRecord(recorder);
                        // The callback is set to RECORDING only after startRecord returns without
                        // throwing.
                        MultiPurposeHelper recordCallback = recorder.recordCallback;
                        if (recordCallback != null) {
                            a4_2.n("CameraPresenterImpl", "onRecordStart: ");
                            RecordStatus status = RecordStatus.RECORDING;
                            ((CameraPresenter) recordCallback.presenter).setRecordStatus(status);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasError = true;
                        error = e;
                    }
                }
                // an erroneous start falls through to stop
            case 3:
                a4_2.n("WorkHandler", "handleMessage: MSG_STOP called");
                a4_2.n("WorkHandler", "handleMessage: isMuxerStarted = " + recorder.muxerStarted +
                        "; isVideoSignalEndOfStream = " + recorder.videoEndOfStream);
                // if the muxer is started but the video encoder has not been signalled end of stream,
                // signal it and return without stopping the recorder
                if (recorder.muxerStarted && !recorder.videoEndOfStream) {
                    a4_2.n("SimpleRecorder", "signalEndOfStream: " + recorder.videoEncoder);
                    BaseEncoder videoEncoder = recorder.videoEncoder;
                    if (videoEncoder != null) {
                        a4_2.n("AVCVideoEncoder", "signalEndOfStream: E " + videoEncoder.codec);
                        MediaCodec codec = videoEncoder.codec;
                        if (codec != null) {
                            codec.signalEndOfInputStream();
                        }
                        a4_2.n("AVCVideoEncoder", "signalEndOfStream: X");
                    }
                    // Returning here skips both the teardown in case 4 and the SYNC_LOCK release
                    // at the end of this method.
                    return;
                }

                // no need to send endOfStream signal

            case 4:
                if (recorder.recordCallback != null) {
                    synchronized (Logger2.class) {
                    }
                }
                a4_2.n("SimpleRecorder", "stopRecord: E");
                recorder.recording = false;
                recorder.pendingVideoIndices.clear();
                recorder.pendingVideoInfos.clear();
                recorder.pendingAudioIndices.clear();
                recorder.pendingAudioInfos.clear();
                try {
                    // Each stop step has its own catch, so one failing encoder does not prevent
                    // the other encoder, the muxer, the callback and the thread from being
                    // handled.
                    BaseEncoder videoEncoder = recorder.videoEncoder;
                    if (videoEncoder != null) {
                        try {
                            MediaCodec codec = videoEncoder.codec;
                            if (codec != null) {
                                codec.stop();
                            }
                        } catch (Exception e) {
                            a4_2.p("BaseEncoder", "stop: video codec stop failure!");
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    MicAudioEncoder audioEncoder = recorder.audioEncoder;
                    if (audioEncoder != null) {
                        // This blocks until the mic thread has stopped the recorder and the AAC
                        // codec.
                        audioEncoder.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.videoFormat = null;
                recorder.audioFormat = null;
                recorder.videoTrackIndex = -1;
                // Track indices return to -1, a value MediaMuxer.addTrack never returns.
                recorder.audioTrackIndex = -1;
                AvcVideoEncoder videoEncoder = recorder.videoEncoder;
                if (videoEncoder != null) {
                    videoEncoder.release();
                    recorder.videoEncoder = null;
                }
                MicAudioEncoder audioEncoder = recorder.audioEncoder;
                if (audioEncoder != null) {
                    Handler micHandler = audioEncoder.micHandler;
                    if (micHandler != null) {
                        // Release (5) is posted before quitSafely, and quitSafely still runs
                        // messages that are already due, so the mic thread releases its resources
                        // before it exits.
                        micHandler.sendEmptyMessage(5);
                    }
                    HandlerThread thread = audioEncoder.thread;
                    if (thread != null) {
                        thread.quitSafely();
                    }
                    recorder.audioEncoder = null;
                }
                recorder.muxerStarted = false;
                MediaMuxer muxer = recorder.muxer;
                if (muxer != null) {
                    try {
                        // Stop and release are caught separately, so release still runs when stop
                        // throws.
                        muxer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        muxer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recorder.muxer = null;
                }
                a4_2.n("SimpleRecorder", "stopRecord: X");
                MultiPurposeHelper recordCallback = recorder.recordCallback;
                if (recordCallback != null) {
                    // onRecordStop runs only after the muxer is stopped and released.
                    recordCallback.onRecordStop();
                }
                HandlerThread workThread = recorder.workThread;
                if (workThread != null) {
                    // This is the current thread; quitSafely lets this call finish, so the
                    // SYNC_LOCK release below still happens.
                    workThread.quitSafely();
                    recorder.workThread = null;
                }
                recorder.workHandler = null;
                break;
        }
        if (o == "SYNC_LOCK") {
            System.currentTimeMillis();
            syncSemaphore.release();
        }
    }

    /**
     * Blocks the caller until the work thread has handled what. Calling this on the work thread
     * itself would wait forever, because the message cannot run until this call returns. An
     * interrupt ends the wait early.
     */
    public void sendSyncMessage(int what) {
        System.currentTimeMillis();
        obtainMessage(what, "SYNC_LOCK").sendToTarget();
        try {
            syncSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
