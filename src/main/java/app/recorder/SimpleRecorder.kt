/*
 * Records encoded video and audio into a single MP4 through MediaMuxer, with a HandlerThread and
 * its RecordWorkHandler doing the setup and teardown. prepare() creates the work thread and sends
 * message 1, rethrowing any error the handler stored; prepareEncoders builds the muxer and
 * encoders and makes muxerCallback the listener of both. Encoder output comes in through mixVideo
 * and mixAudio. They hand buffers back unwritten until startRecord sets startRequested, queue them
 * while the muxer or track is not ready, and otherwise pass them to writeSampleData, which rebases
 * each track's timestamps to start at zero. The expected order is prepare, start, then stop.
 */
package app.recorder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import android.os.HandlerThread
import android.os.Message

import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper
import com.calvetec.hohempro.baselib.utils.LocationUtils

import app.callback.MultiCallback
import app.camera.Logger2

import java.util.Objects

import java.io.File
import java.io.FileDescriptor
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

class SimpleRecorder {
    /**
     * Set as the listener on both encoders in prepareEncoders, so encoder output reaches this
     * recorder through it.
     */
    @JvmField
    val muxerCallback: MultiCallback = MultiCallback(this, 1)
    @JvmField
    val released: AtomicBoolean = AtomicBoolean(false)
    @JvmField
    val startRequested: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var workThread: HandlerThread? = null
    @JvmField
    var workHandler: RecordWorkHandler? = null

    /**
     * When either config is null, prepareEncoders creates no encoder for that track.
     */
    @JvmField
    var videoEncodeConfig: VideoEncodeConfig? = null
    @JvmField
    var audioEncodeConfig: EncodeConfig? = null
    /**
     * A descriptor takes precedence over outputPath, and a muxer is made from it only on Android O
     * and later.
     */
    @JvmField
    var outputFileDescriptor: FileDescriptor? = null
    @JvmField
    var outputPath: String? = null
    @JvmField
    var orientationHint = 0
    @JvmField
    var videoEncoder: AvcVideoEncoder? = null
    @JvmField
    var audioEncoder: MicAudioEncoder? = null
    @JvmField
    var muxer: MediaMuxer? = null


    /**
     * While false, mixVideo and mixAudio queue incoming buffers instead of writing them.
     */
    @JvmField
    var muxerStarted = false
    @JvmField
    var recording = false

    /**
     * First nonzero presentation time of each track. Zero means the base is unset, so a sample
     * stamped exactly 0 does not fix it.
     */
    @JvmField
    var videoBaseTimeUs: Long = 0
    @JvmField
    var audioBaseTimeUs: Long = 0

    /**
     * Index and info queues are appended together, so the n-th entries describe the same buffer
     * and must be removed in step.
     */
    @JvmField
    val pendingVideoIndices = LinkedList<Int>()
    @JvmField
    val pendingAudioIndices = LinkedList<Int>()
    @JvmField
    val pendingVideoInfos = LinkedList<MediaCodec.BufferInfo>()
    @JvmField
    val pendingAudioInfos = LinkedList<MediaCodec.BufferInfo>()
    @JvmField
    var videoFormat: MediaFormat? = null
    @JvmField
    var audioFormat: MediaFormat? = null
    /**
     * A value of -1 means no track. Resetting it to -1 after end of stream sends any later buffers
     * to the pending queues.
     */
    @JvmField
    var videoTrackIndex = -1
    @JvmField
    var audioTrackIndex = -1


    @JvmField
    var recordCallback: MultiPurposeHelper? = null

    @JvmField
    var stopping = false
    @JvmField
    var videoEndOfStream = false

    @JvmField
    var lastVideoPts: Long = 0
    @JvmField
    var lastVideoDts: Long = 0
    @JvmField
    var lastAudioPts: Long = 0
    @JvmField
    var lastAudioDts: Long = 0

    @JvmField
    var encodeFlags = 0
    @JvmField
    var muxerState = 0

    @JvmField
    var retryCount = 0
    @JvmField
    var frameIndex = 0
    /**
     * Frame-timing mode read by RenderManager.encodeFrame: 130 encodes every frame with built
     * timestamps (lastAudioDts + startTime), 129 only every frameIndex-th frame (time-lapse) with
     * the same built timestamps, anything else every frame with the camera timestamp.
     */
    @JvmField
    var audioBitrate = 0
    @JvmField
    var startTime: Long = 0
    @JvmField
    var maxQueueSize = 128

    constructor() {
        Semaphore(0)
    }


    fun mixVideo(index: Int, bufferInfo: MediaCodec.BufferInfo) {
        a4_2.n("SimpleRecorder", "mixVideo: E")
        // Before startRecord, the buffer is released unwritten, so the codec can reuse it and
        // nothing from before the start reaches the file.
        if (!startRequested.get()) {
            (videoEncoder!!.codec as MediaCodec).releaseOutputBuffer(index, false)
            return
        }
        // Writes only when the muxer has started and the video track exists; otherwise the index
        // and info are queued.
        if (muxerStarted && videoTrackIndex != -1) {
            val encodedData = (videoEncoder!!.codec as MediaCodec).getOutputBuffer(index)
            writeSampleData(videoTrackIndex, encodedData, bufferInfo)
            // release encoded data
            (videoEncoder!!.codec as MediaCodec).releaseOutputBuffer(index, false)

            //the video is finished
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                videoTrackIndex = -1
                videoEndOfStream = true
                // If audio still has a track, a zero-length end-of-stream sample closes it.
                // writeSampleData keeps that empty buffer because the flag is set.
                if (audioTrackIndex != -1) {
                    // end the audio track as well
                    val audioInfo = MediaCodec.BufferInfo()
                    val buffer: ByteBuffer? = ByteBuffer.allocate(0)
                    audioInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    writeSampleData(audioTrackIndex, buffer, audioInfo)
                }
                workHandler!!.obtainMessage(3, "SYNC_LOCK").sendToTarget()
            }
            a4_2.n("SimpleRecorder", "mixVideo: X")
        } else {
            pendingVideoIndices.add(index)
            pendingVideoInfos.add(bufferInfo)
        }
    }

    /**
     * Throws the exception the work handler recorded while handling message 1.
     */
    @Throws(Exception::class)
    fun prepare() {
        a4_2.n("SimpleRecorder", "prepare: E")
        if (null == workThread) {
            workThread = HandlerThread("SimpleRecorder")
            workThread!!.start()
            workHandler = RecordWorkHandler(this, workThread!!.getLooper())
        }
        // The error flag is checked right after message 1 is sent, and a stored error is rethrown
        // unchanged.
        workHandler!!.sendSyncMessage(1)
        if (workHandler!!.hasError) {
            Objects.toString(workHandler!!.error)
            throw workHandler!!.error!!
        }
        // With a callback set, its videoFile becomes a new File at the presenter's recordFile
        // path. The !! throws if recordFile is null.
        val recordCallback = this.recordCallback
        if (recordCallback != null) {
            Objects.toString((recordCallback.presenter as CameraPresenter).recordFile)
            synchronized(Logger2::class.java) {}
            val file: File = (recordCallback.presenter as CameraPresenter).recordFile!!
            val absolutePath = file.absolutePath
            recordCallback.videoFile = File(absolutePath)
            a4_2.n("CameraPresenterImpl", "onPrepareStart: videoFile = " + recordCallback.videoFile)
        }
        a4_2.n("SimpleRecorder", "prepare: X")
    }

    fun start() {
        a4_2.n("SimpleRecorder", "start: E")
        // Throws when prepare() has not yet created the work thread.
        if (null == workThread) {
            throw IllegalStateException("recorder started!")
        }
        val audioEncoder = this.audioEncoder
        // The audio encoder is switched on under its own lock only if it is not already started. A
        // read is scheduled when it has a mic handler.
        if (null != audioEncoder && !audioEncoder.started) {
            synchronized(audioEncoder) {
                audioEncoder.started = true
                val handler = audioEncoder.micHandler
                if (handler != null) {
                    handler.scheduleRead()
                }
            }
        }
        recording = true
        workHandler!!.sendSyncMessage(2)
        a4_2.n("SimpleRecorder", "start: X")
    }

    fun stop() {
        a4_2.n("SimpleRecorder", "stop: E workHandler = $workHandler")
        // Both flags are cleared before message 3 goes to the work handler. The !! throws if
        // prepare() never ran.
        recording = false
        val audioEncoder = this.audioEncoder
        if (null != audioEncoder) {
            audioEncoder.started = false
        }
        workHandler!!.sendSyncMessage(3)
        a4_2.n("SimpleRecorder", "stop: X")
    }


    /**
     * For example, a video base of 5,000,000 µs turns a later sample at 5,033,000 into 33,000, and
     * the first sample itself into 0.
     */
    fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer?, bufferInfo: MediaCodec.BufferInfo) {
        var byteBuf = byteBuf
        a4_2.n("SimpleRecorder", "writeSampleData: E")
        // Config buffers get size 0, so unless they also carry end of stream they are dropped
        // below.
        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // Codec config data is not written as a sample.
            bufferInfo.size = 0
        }
        val isEndOfStream = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
        // An empty sample without end of stream is dropped by nulling the buffer, while an empty
        // end-of-stream sample is still written.
        if (bufferInfo.size == 0 && !isEndOfStream) {
            byteBuf = null
        } else {
            val newTimeUs = bufferInfo.presentationTimeUs
            // A zero timestamp is left unchanged and never sets a base. Samples whose track index
            // matches neither track also keep their time.
            if (newTimeUs != 0L) {
                if (trackIndex == videoTrackIndex) {
                    if (videoBaseTimeUs == 0L) {
                        videoBaseTimeUs = newTimeUs
                        bufferInfo.presentationTimeUs = 0
                    } else {
                        bufferInfo.presentationTimeUs = newTimeUs - videoBaseTimeUs
                    }
                } else if (trackIndex == audioTrackIndex) {
                    if (audioBaseTimeUs == 0L) {
                        audioBaseTimeUs = newTimeUs
                        bufferInfo.presentationTimeUs = 0
                    } else {
                        bufferInfo.presentationTimeUs = newTimeUs - audioBaseTimeUs
                    }
                }
            }
            if (!isEndOfStream && recordCallback != null) {
            }
        }

        // Position and limit frame exactly the bytes from offset to offset plus size. Any
        // exception from the muxer is caught and dropped here.
        if (byteBuf != null) {
            byteBuf.position(bufferInfo.offset)
            byteBuf.limit(bufferInfo.offset + bufferInfo.size)
            try {
                muxer!!.writeSampleData(trackIndex, byteBuf, bufferInfo)
            } catch (e: Exception) {
            }
        }
        a4_2.n("SimpleRecorder", "writeSampleData: X")
    }


    fun mixAudio(index: Int, info: MediaCodec.BufferInfo) {
        a4_2.n("SimpleRecorder", "mixAudio: E")
        // Before startRecord, message 3 with the index goes to the mic handler unwritten. It is
        // the same message sent after a normal write below.
        if (!startRequested.get()) {
            Message.obtain(audioEncoder!!.micHandler, 3, index, 0).sendToTarget()
            return
        }
        if (muxerStarted && audioTrackIndex != -1) {
            val encodedData = (audioEncoder!!.codec.codec as MediaCodec).getOutputBuffer(index)
            writeSampleData(audioTrackIndex, encodedData, info)
            Message.obtain(audioEncoder!!.micHandler, 3, index, 0).sendToTarget()

            //the audio is finished
            if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // Unlike video, audio end of stream only clears the track index and sends nothing
                // to the work handler.
                audioTrackIndex = -1
            }
            a4_2.n("SimpleRecorder", "mixAudio: X")
        } else {
            pendingAudioIndices.add(index)
            pendingAudioInfos.add(info)
        }
    }

    companion object {
        @JvmStatic
        fun startRecord(recorder: SimpleRecorder) {
            a4_2.n("SimpleRecorder", "startRecord: E")
            if (recorder.startRequested.get() || recorder.released.get()) {
                throw IllegalStateException("recorder started")
            }
            recorder.startRequested.set(true)
            a4_2.n("SimpleRecorder", "startRecord: X")
        }

        @JvmStatic
        fun prepareEncoders(recorder: SimpleRecorder) {
            var error: Exception? = null
            a4_2.n("SimpleRecorder", "prepareEncoders: E")
            try {
                if (null != recorder.outputFileDescriptor) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        recorder.muxer = MediaFactory.createMediaMuxer(recorder.outputFileDescriptor!!)
                    }
                } else {
                    recorder.muxer = MediaMuxer(recorder.outputPath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                }
                //set loc for video
                val location = LocationUtils.getInstance().getLastUpdateLocation()
                // A failure to set the location is caught and printed so preparation continues.
                // The coordinates are narrowed to Float.
                if (location != null) {
                    try {
                        recorder.muxer!!.setLocation(location.getLatitude().toFloat(), location.getLongitude().toFloat())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                recorder.muxer!!.setOrientationHint(recorder.orientationHint)
                a4_2.n("SimpleRecorder", "prepareEncoders: videoEncodeConfig = " + recorder.videoEncodeConfig)
                // The video encoder is only prepared here, while the audio encoder is started at
                // once. start() later sets its started flag separately.
                if (null != recorder.videoEncodeConfig) {
                    recorder.videoEncoder = AvcVideoEncoder(recorder.videoEncodeConfig)
                    recorder.videoEncoder!!.encodeListener = recorder.muxerCallback
                    recorder.videoEncoder!!.prepare()
                }

                a4_2.n("SimpleRecorder", "prepareEncoders: audioEncodeConfig = " + recorder.audioEncodeConfig)
                if (null != recorder.audioEncodeConfig) {
                    recorder.audioEncoder = MicAudioEncoder(recorder.audioEncodeConfig!!)
                    recorder.audioEncoder!!.listener = recorder.muxerCallback
                    recorder.audioEncoder!!.start()
                }
            } catch (e: Exception) {
                error = e
            }

            if (error != null) {
                throw RuntimeException(error)
            }
            a4_2.n("SimpleRecorder", "prepareEncoders: X")
        }
    }
}
