/*
 * Runs one job, chosen by taskId, on the shared target object. Case 2 and cases 5 and 6 are
 * one-shot calls. Case 3 drains an encoder's output queues until end of stream, and case 4 pumps
 * microphone buffers into a recorder until its audioRecord is cleared. The default case runs a
 * decode-and-play loop: it feeds extractor samples through a codec, may forward the PCM to a
 * recorder, and writes it to an AudioTrack until running is cleared. The looping jobs coordinate
 * with other threads only through the target's lock objects and flags.
 */
package app.media5;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;


import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView;

import app.media2.ImageViewUtils;
import media.recorder.EncoderBase;
import media.recorder.SampleWriter;
import media.recorder.VideoRecorder;
import app.camera.state.MobileTimeDelayDialog;
import app.camera.state.MomentPlayDialog;
import media2.HwAudioPlayer;
import media2.PlaybackParams;
import audio.AudioDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Runs one of several jobs, chosen by taskId, against target. target must have the type its case
 * casts to, or the cast throws. Any taskId above 9 falls to the default case and treats target as
 * an HwAudioPlayer. The library jobs merged into this class (0, 1, 7, 8, 9) are in
 * BackgroundTaskLibraryKinds.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the case in run; it is fixed at construction.
     */
    public final int taskId;
    /**
     * The object that the chosen job casts and works on; it is shared with whichever threads
     * change its flags.
     */
    public final Object target;

    public BackgroundTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Reads microphone buffers in a loop and returns once audioRecord is null. Buffers read before
     * firstFrameSeen is set are not written anywhere. Buffers read after that are written to the
     * recorder and given contiguous timestamps.
     */
    private final void handleAudioRecorder() {
        VideoRecorder videoRecorder = (VideoRecorder) this.target;
        while (true) {
            // The null check, the read and the timestamp update all happen under muxerLock, so a
            // thread that clears audioRecord under the same lock stops the loop at the next
            // iteration.
            synchronized (videoRecorder.muxerLock) {
                if (videoRecorder.audioRecord == null) {
                    Log.d("HWVideoRecorder", "handleAudioRecorder: end audio record");
                    return;
                }
                System.nanoTime();
                ((Buffer) videoRecorder.audioBuffer).clear();
                // Fills audioBuffer up to its capacity; a negative result is an error code and is
                // only logged.
                int read = videoRecorder.audioRecord.read(videoRecorder.audioBuffer, videoRecorder.audioBuffer.capacity());
                if (!videoRecorder.firstFrameSeen) {
                    Log.d("HWVideoRecorder", "handleAudioRecorder: ship audio buffer!");
                } else {
                    if (read >= 0) {
                        // The write is timed only so that writes slower than 10 ms can be logged.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        videoRecorder.writeAudioSamples(read, videoRecorder.audioBuffer.array());
                        long writeCostMs = SystemClock.elapsedRealtime() - elapsedRealtime;
                        if (writeCostMs > 10) {
                            Log.w("HWVideoRecorder", "handleAudioRecorder: queue audio buffer slowly, cost " + writeCostMs + " ms");
                        }
                        // Duration of one buffer in microseconds. With sampleRate 44100 it is
                        // 2048 / 44100 * 1e6, about 46439 µs.
                        long min = (long) (2048 * 1.0f / videoRecorder.sampleRate * 1000000.0f);
                        // Estimates when this buffer was captured as the current time minus one
                        // buffer duration, in microseconds.
                        long bufferStartUs = (System.nanoTime() / 1000) - min;
                        // firstFrameNanos holds the expected start of the next buffer in
                        // microseconds, set below. It is zero before the first written buffer, so
                        // that buffer uses its own estimate.
                        long expectedStartUs = videoRecorder.firstFrameNanos;
                        if (expectedStartUs == 0) {
                            expectedStartUs = bufferStartUs;
                        }
                        // Keep timestamps contiguous unless the capture time drifted by two buffer durations or more.
                        if (bufferStartUs - expectedStartUs < 2 * min) {
                            // With min about 46439, an estimate 50000 µs past the expected start
                            // snaps back to it, while one 100000 µs past it is kept; an estimate
                            // earlier than expected also snaps.
                            bufferStartUs = expectedStartUs;
                        }
                        // lastEventTime holds the start of the first written buffer, which is the
                        // zero point for audioPts.
                        if (videoRecorder.lastEventTime == 0) {
                            videoRecorder.lastEventTime = bufferStartUs;
                        }
                        videoRecorder.audioPts = bufferStartUs - videoRecorder.lastEventTime;
                        // The next buffer is expected to start exactly one buffer duration after
                        // this one.
                        videoRecorder.firstFrameNanos = bufferStartUs + min;
                    } else {
                        Log.w("HWVideoRecorder", "handleAudioRecorder: invalid audio data " + read);
                    }
                }
            }
        }
    }

    /**
     * Consumes codec output entries queued in two paired deques, indices and buffer infos, guarded
     * by outputLock. The head entry is only peeked under the lock and processed outside it, then
     * both heads are polled together. A writer that refuses a buffer therefore leaves the entry in
     * place for a retry. The method returns after handling an end-of-stream buffer.
     */
    private final void handleEncoderOutput() {
        EncoderBase encoderBase = (EncoderBase) this.target;
        while (true) {
            Integer num;
            MediaCodec.BufferInfo bufferInfo;
            synchronized (encoderBase.queues.outputLock) {
                // When nothing is queued or bufferIndex is negative, this waits at most 1 ms and
                // then rechecks, so the loop polls rather than blocks.
                if (((ArrayDeque) encoderBase.queues.outputIndices).isEmpty() || encoderBase.bufferIndex < 0) {
                    try {
                        encoderBase.queues.outputLock.wait(1L);
                    } catch (InterruptedException unused) {
                    }
                }
                num = (Integer) ((ArrayDeque) encoderBase.queues.outputIndices).peek();
                // The queue is still empty, so the loop leaves the lock and starts over.
                if (num == null) {
                    continue;
                }
                // The info at the head must pair with the index at the head; a missing info is
                // retried without removing anything.
                bufferInfo = (MediaCodec.BufferInfo) ((ArrayDeque) encoderBase.queues.outputInfos).peek();
                if (bufferInfo == null) {
                    Log.w(encoderBase.tag, "handleEncoderOutput: info is null!!!");
                    continue;
                }
            }
            boolean endOfStream = false;
            // Negative values such as the MediaCodec status codes -1 and -2 skip the write but are
            // still removed from both queues below.
            if (num.intValue() != -2 && num.intValue() != -1 && num.intValue() >= 0) {
                int flags = bufferInfo.flags;
                ByteBuffer outputBuffer = encoderBase.codec.getOutputBuffer(num.intValue());
                // Flag 4 marks the end of the stream.
                endOfStream = (flags & 4) != 0;
                if (endOfStream) {
                    // The end-of-stream buffer takes the timestamp of the last written buffer
                    // instead of its own.
                    bufferInfo.presentationTimeUs = encoderBase.baseTime;
                }
                SampleWriter sampleWriter = encoderBase.writer;
                // With no writer the buffer is released unwritten; a false return from the writer
                // keeps the entry queued and retries after 10 ms.
                if (sampleWriter != null && !sampleWriter.onOutputAvailable(encoderBase.bufferIndex, outputBuffer, bufferInfo)) {
                    // The writer is not ready; retry the same buffer later.
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        Log.e(encoderBase.tag, "handleEncoderOutput: ", e);
                    }
                    continue;
                }
                // Remembered so that a following end-of-stream buffer can reuse it.
                encoderBase.baseTime = bufferInfo.presentationTimeUs;
                encoderBase.codec.releaseOutputBuffer(num.intValue(), false);
            }
            // Both heads are removed in the same locked step, which keeps the index and info
            // queues paired.
            synchronized (encoderBase.queues.outputLock) {
                try {
                    ((ArrayDeque) encoderBase.queues.outputIndices).poll();
                    ((ArrayDeque) encoderBase.queues.outputInfos).poll();
                } catch (Exception unused2) {
                }
            }
            // ended is set only after the end-of-stream entry has been released and removed.
            if (endOfStream) {
                encoderBase.ended = true;
                return;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 2:
                // Passes the thumbnail to ImageViewUtils.clear when it is present; any exception
                // there is ignored.
                IntelligenceZoomView intelligenceZoomView = (IntelligenceZoomView) this.target;
                try {
                    ImageView thumbnailView = intelligenceZoomView.thumbnailView;
                    if (thumbnailView != null) {
                        ImageViewUtils.clear(thumbnailView);
                    }
                } catch (Exception unused) {
                }
                return;
            case 3:
                handleEncoderOutput();
                return;
            case 4:
                handleAudioRecorder();
                return;
            case 5:
                // Copies the dialog's run time and angle into the player, then starts the mobile
                // delay run of its pattern with them. makeTime is only logged; the time bar is
                // updated by the run itself.
                MobileTimeDelayDialog mobileTimeDelayDialog = (MobileTimeDelayDialog) this.target;
                int delaySeconds = mobileTimeDelayDialog.runSecond;
                int delayAngle = mobileTimeDelayDialog.angle;
                int makeTime = mobileTimeDelayDialog.makeTime;
                // momentPlayerHolder.value must hold a MomentPlayView, or the cast throws.
                MomentPlayView momentPlayView = (MomentPlayView) mobileTimeDelayDialog.momentPlayerHolder.value;
                momentPlayView.delaySeconds = delaySeconds;
                momentPlayView.delayAngle = delayAngle;
                a4_2.L("MomentPlayView", "getMobileTimeDelaySettingInfo: runSecond = " + delaySeconds + ", angle = " + delayAngle + ", makeTime = " + makeTime);
                momentPlayView.startPatternTimer(momentPlayView.patternType);
                return;
            case 6:
                ((MomentPlayDialog) this.target).resumePlayback();
                return;
            default:
                // Decode-and-play loop. Each pass checks whether to stop, optionally rewinds, does
                // one input step and one output step, then plays or forwards any decoded frame.
                HwAudioPlayer hwAudioPlayer = (HwAudioPlayer) this.target;
                Log.d("HWAudioPlayer", "handleAudioDecoder: ");
                // Stream type 3 is STREAM_MUSIC and mode 1 is MODE_STREAM. The track lives only
                // for this loop and is released when it ends.
                AudioTrack audioTrack = new AudioTrack(3, hwAudioPlayer.sampleRate, hwAudioPlayer.channelConfig, hwAudioPlayer.audioFormat, hwAudioPlayer.bufferSize, 1);
                while (true) {
                    // running is read under lock; once it is false the track is paused and
                    // released and the task returns.
                    synchronized (hwAudioPlayer.lock) {
                        if (!hwAudioPlayer.running) {
                            audioTrack.pause();
                            audioTrack.release();
                            Log.d("HWAudioPlayer", "handleAudioDecoder: decoder end.....");
                            return;
                        }
                    }
                    // Rewinds the track: the codec is flushed, the extractor goes back to 0 and
                    // every decoder flag is reset before the next input step.
                    if (hwAudioPlayer.cancelled) {
                        // Restart decoding from the beginning of the track.
                        AudioDecoder restartDecoder = hwAudioPlayer.decoder;
                        restartDecoder.codec.flush();
                        restartDecoder.extractor.seekTo(0L, 0);
                        restartDecoder.inputDone = false;
                        restartDecoder.outputDone = false;
                        restartDecoder.frameAvailable = false;
                        restartDecoder.presentationTimeUs = 0L;
                        hwAudioPlayer.cancelled = false;
                    }
                    AudioDecoder audioDecoder = hwAudioPlayer.decoder;
                    if (!audioDecoder.inputDone) {
                        MediaCodec mediaCodec = audioDecoder.codec;
                        // Waits up to 1000 µs for an input slot; if none is free, the input step
                        // is skipped this pass.
                        int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(1000L);
                        if (dequeueInputBuffer >= 0) {
                            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(dequeueInputBuffer);
                            int readSampleData = audioDecoder.extractor.readSampleData(inputBuffer, 0);
                            long sampleTime = audioDecoder.extractor.getSampleTime();
                            if (readSampleData < 0) {
                                // The extractor has no more samples, so an empty buffer with flag
                                // 4 (end of stream) is queued and input stops.
                                audioDecoder.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
                                audioDecoder.inputDone = true;
                            } else {
                                audioDecoder.codec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, sampleTime, 0);
                                audioDecoder.inputDone = false;
                                audioDecoder.extractor.advance();
                            }
                        }
                    }
                    if (!hwAudioPlayer.decoder.outputDone) {
                        // Keeps dequeuing past status codes -3 and -2. It leaves on -1 (nothing
                        // ready), on end of stream, or after copying one decoded buffer.
                        while (true) {
                            AudioDecoder audioDecoder2 = hwAudioPlayer.decoder;
                            MediaCodec mediaCodec2 = audioDecoder2.codec;
                            MediaCodec.BufferInfo bufferInfo = audioDecoder2.bufferInfo;
                            int dequeueOutputBuffer = mediaCodec2.dequeueOutputBuffer(bufferInfo, 1000L);
                            if (dequeueOutputBuffer == -3) {
                                Log.d("AudioDecoder", "handleDecoderOutput: INFO_OUTPUT_BUFFERS_CHANGED");
                            } else if (dequeueOutputBuffer == -2) {
                                Log.d("AudioDecoder", "handleDecoderOutput: INFO_OUTPUT_FORMAT_CHANGED");
                                mediaCodec2.getOutputFormat();
                                if (!audioDecoder2.started) {
                                    audioDecoder2.started = true;
                                    Log.d("AudioDecoder", "handleOutput: first frame available!");
                                }
                            } else if (dequeueOutputBuffer == -1) {
                                Log.d("AudioDecoder", "handleDecoderOutput: INFO_TRY_AGAIN_LATER");
                                break;
                            } else if (dequeueOutputBuffer >= 0) {
                                // Only a flags value of exactly 4 is treated as end of stream
                                // here; that buffer carries no PCM and is released at once.
                                if (bufferInfo.flags == 4) {
                                    mediaCodec2.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    audioDecoder2.started = false;
                                    audioDecoder2.outputDone = true;
                                    break;
                                }
                                System.currentTimeMillis();
                                ((Buffer) audioDecoder2.pcmBuffer).clear();
                                ByteBuffer outputBuffer = mediaCodec2.getOutputBuffer(dequeueOutputBuffer);
                                // The PCM is copied into pcmBuffer so the codec buffer can be
                                // released right after. pcmBuffer must have room for the whole
                                // output, or put throws.
                                audioDecoder2.pcmBuffer.put(outputBuffer);
                                ((Buffer) audioDecoder2.pcmBuffer).limit(bufferInfo.size);
                                mediaCodec2.releaseOutputBuffer(dequeueOutputBuffer, false);
                                audioDecoder2.outputDone = false;
                                audioDecoder2.frameAvailable = true;
                                audioDecoder2.presentationTimeUs = bufferInfo.presentationTimeUs;
                                break;
                            }
                        }
                    }
                    // A frame is ready. If paused is set, the thread waits on lock until notified;
                    // the check is made once per frame.
                    if (hwAudioPlayer.decoder.frameAvailable) {
                        synchronized (hwAudioPlayer.lock) {
                            if (hwAudioPlayer.paused) {
                                try {
                                    hwAudioPlayer.lock.wait();
                                } catch (InterruptedException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                        hwAudioPlayer.decoder.frameAvailable = false;
                        ByteBuffer byteBuffer = hwAudioPlayer.decoder.pcmBuffer;
                        ((Buffer) byteBuffer).rewind();
                        // After the rewind the position is 0, so this is the frame's byte count,
                        // bufferInfo.size.
                        int limit = byteBuffer.limit() - byteBuffer.position();
                        long presentationTimeUs = hwAudioPlayer.decoder.presentationTimeUs;
                        // The time since the previous frame's timestamp; position is updated only
                        // when playbackParams is set.
                        long frameDurationUs = presentationTimeUs - hwAudioPlayer.position;
                        if (hwAudioPlayer.playbackParams != null) {
                            byte[] bArr = new byte[4096];
                            int min = Math.min(limit, 4096);
                            int offset = 0;
                            // Feed the decoded PCM to the recorder in chunks, spreading the frame duration over them.
                            while (offset < limit) {
                                byteBuffer.get(bArr, 0, min);
                                // Each chunk gets its byte share of frameDurationUs. With limit 10000 and frameDurationUs
                                // 20000: chunks 4096, 4096, 1808 add 8192, 8192, 3616.
                                hwAudioPlayer.elapsedUs += (long) ((float) min / limit * frameDurationUs);
                                PlaybackParams playbackParams = hwAudioPlayer.playbackParams;
                                VideoRecorder videoRecorder = playbackParams.track;
                                // Chunks are written only while elapsedUs stays below speed times
                                // one million; with speed 3.0 that is the first 3000000 µs.
                                if (hwAudioPlayer.elapsedUs < playbackParams.speed * 1000000.0f) {
                                    videoRecorder.writeAudioSamples(min, bArr);
                                }
                                offset += min;
                                min = Math.min(limit - offset, 4096);
                            }
                            hwAudioPlayer.position = presentationTimeUs;
                        }
                        // The chunk loop consumed the buffer, so it is rewound again before the
                        // whole frame is written with mode 0 (blocking).
                        if (hwAudioPlayer.finished) {
                            ((Buffer) byteBuffer).rewind();
                            audioTrack.write(byteBuffer, limit, 0);
                            audioTrack.play();
                        }
                    } else if (hwAudioPlayer.decoder.outputDone) {
                        // At end of output with no frame left, pending rewinds for another pass.
                        // Otherwise running is cleared, and the check at the top ends the loop.
                        if (hwAudioPlayer.pending) {
                            // Loop playback from the beginning.
                            AudioDecoder endedDecoder = hwAudioPlayer.decoder;
                            endedDecoder.codec.flush();
                            endedDecoder.extractor.seekTo(0L, 0);
                            endedDecoder.inputDone = false;
                            endedDecoder.outputDone = false;
                            endedDecoder.frameAvailable = false;
                            endedDecoder.presentationTimeUs = 0L;
                        } else {
                            hwAudioPlayer.running = false;
                        }
                    }
                }
        }
    }
}
