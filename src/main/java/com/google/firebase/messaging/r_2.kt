/*
 * Runs follow-up work on the camera activity after a capture, selected by kind, and only kind 1
 * does any work. With flag set, it hands the activity context and capture file to c.C and resets
 * the camera helper's progress to zero. Otherwise it records the capture as a SegmentedVideo at
 * the helper's selectedIndex in its project, marks the matching item complete, starts preview and
 * playback of the new video, and refreshes the progress view and next-step label. Both paths end
 * with Logger2.flush.
 */
package com.google.firebase.messaging

import android.content.Context
import com.velronor.moment.bean.SegmentedProject
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.calvetec.camera2.camera.CaptureFile
import java.util.Objects
import app.camera.Logger2
import org.slf4j.helpers.c

/** Runnable whose work on [target] and [other] is chosen by [kind]. */
class r_2(val kind: Int, val target: Any, val other: Any, val flag: Boolean) : Runnable {

    /**
     * Fixes kind 1, with the activity as target and the capture file as other; run() handles no
     * other kind.
     */
    constructor(flag: Boolean, camera: CameraActivityKt, captureFile: CaptureFile) : this(1, camera, captureFile, flag)

    override fun run() {
        val target = target
        when (kind) {
            // Library runnables (see r_2LibraryKinds): firebase and media3 run their own; the app builds none.
            0 -> throw IllegalStateException("r_2 kind 0")
            1 -> {
                val captureFile = other as CaptureFile
                val cameraActivityKt = target as CameraActivityKt
                if (flag) {
                    val activity: Context = cameraActivityKt.mContext
                    c.C(activity, captureFile)
                    // The safe call skips the progress reset when cameraHelper is null.
                    cameraActivityKt.cameraHelper?.updateProgress(0L)
                } else {
                    val segmentedMomentFragment = cameraActivityKt.cameraHelper
                    // With no cameraHelper, the capture is dropped and only the final flush runs.
                    if (segmentedMomentFragment != null) {
                        // A capture without a file path is not recorded, and only an error is
                        // logged.
                        if (captureFile.filePath != null) {
                            if (segmentedMomentFragment.project.segmentedVideos == null) {
                                segmentedMomentFragment.project.segmentedVideos = ArrayList()
                            }
                            val video = SegmentedVideo.newPrivateVideo()
                            // position ties the new video to the currently selected slot, and the
                            // search below uses it to find an earlier take.
                            video.position = segmentedMomentFragment.selectedIndex
                            video.videoPath = captureFile.filePath
                            video.width = captureFile.width
                            video.height = captureFile.height
                            video.orientation = captureFile.orientation
                            video.toString()
                            synchronized(Logger2::class.java) {}
                            val position = segmentedMomentFragment.selectedIndex
                            val project: SegmentedProject = segmentedMomentFragment.project
                            val segmentedVideos = project.segmentedVideos
                            // Replace the video recorded for this position, or append a new one.
                            var index = -1
                            if (segmentedVideos != null) {
                                var i = 0
                                // The scan stops at the first match. With stored positions 0, 2, 3
                                // and selectedIndex 2, index is 1 and that entry is replaced. With
                                // selectedIndex 1 nothing matches, so the video is appended at the
                                // end and the list is not kept in position order.
                                for (segmentedVideo in project.segmentedVideos) {
                                    if (segmentedVideo.position == position) {
                                        index = i
                                        break
                                    }
                                    i++
                                }
                            } else {
                                project.segmentedVideos = ArrayList()
                            }
                            if (index >= 0) {
                                segmentedMomentFragment.project.segmentedVideos[index] = video
                            } else {
                                segmentedMomentFragment.project.segmentedVideos.add(video)
                            }
                            // itemList must have an entry at selectedIndex, or this
                            // indexing throws.
                            segmentedMomentFragment.itemList[segmentedMomentFragment.selectedIndex].completed = true
                            Objects.toString(segmentedMomentFragment.itemList[segmentedMomentFragment.selectedIndex])
                            Logger2.flush()
                            segmentedMomentFragment.showPreview()
                            segmentedMomentFragment.postPlayback(video)
                            // showPreview runs before the two playback calls, and both calls
                            // receive the same SegmentedVideo that was just stored in the project.
                            segmentedMomentFragment.playVideoSafely(video)
                            val processView: SegmentedProcessView? = segmentedMomentFragment.progressView
                            if (processView != null) {
                                // The label switches to the preview string when isAllProcessed is
                                // true and to the next string otherwise. A null nextStepView is
                                // skipped.
                                if (segmentedMomentFragment.isAllProcessed()) {
                                    segmentedMomentFragment.nextStepView?.setText(R.string.HH_Recreate_Preview)
                                } else {
                                    segmentedMomentFragment.nextStepView?.setText(R.string.HH_Recreate_Next)
                                }
                                processView.setSelectedIndex(segmentedMomentFragment.selectedIndex)
                                processView.setPlaybackMode(true)
                                processView.refresh()
                            }
                        } else {
                            Logger2.error("addVideo: add view failed!")
                        }
                    }
                }
                // Runs after either branch, including when cameraHelper is null or the file path
                // is missing.
                Logger2.flush()
            }
            else -> throw IllegalStateException("r_2 kind " + kind)
        }
    }
}
