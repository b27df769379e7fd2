package com.velronor.moudle.camera.moment.impl

import android.os.Handler
import android.os.Looper
import app.command.CameraControlCommand
import app.command.EndCommand
import app.moment.BaseMoment
import app.protocol.ProtocolFrame
import draft.SegmentedMomentDraft
import helper.SegmentedMomentUtils

/** A moment shot in several segments, each with its own gimbal move; [draft] holds them. */
class SegmentedMoment(handler: Handler = Handler(Looper.getMainLooper())) : BaseMoment(handler) {
    lateinit var utils: SegmentedMomentUtils
    var draft: SegmentedMomentDraft = SegmentedMomentDraft()

    /** Index in [draft] of the segment being shot; -1 before the draft is prepared. */
    var currentIndex: Int = -1

    /** Queues the shot: the camera records (its time bar ends the clip at the segment's length), then the end. */
    override fun start() {
        if (!running) {
            synchronized(lock) {
                commandQueue.clear()
                commandQueue.add(CameraControlCommand(3))
                commandQueue.add(EndCommand())
            }
        }
        super.start()
    }

    /** A gimbal frame ends the running step, so the queue goes on with its next command. */
    override fun execute(frame: ProtocolFrame) {
        handleCommand()
    }

    /** Back to the first segment, which becomes the only selected one. */
    override fun reset() {
        val segments = draft.segments
        currentIndex = if (segments.isEmpty()) -1 else 0
        segments.forEachIndexed { i, segment -> segment.selected = i == 0 }
        running = false
    }
}
