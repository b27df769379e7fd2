/*
 * Handles the export dialog's buttons: share and edit only dismiss it, while delete starts
 * exporting the shot group into a new video file. The export reads width, height and frame rate
 * from the first storyboard's video. It builds one sequence of storyboard clips, each cut to its
 * shot duration, and a second sequence holding the template's local audio cut to the activity's
 * videoDuration. Both sequences form a Composition that an ExportJob writes to the output path,
 * with an ExportFileHolder registered on its listener set and a progress runnable posted to the
 * activity's messageHandler.
 */
package com.velronor.moment.solnenix

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.effect.DefaultVideoFrameProcessor.Factory.Builder
import app.media4.Composition
import com.google.android.gms.internal.measurement.a4_2
import com.google.common.collect.ImmutableList
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import media.SampleVideoHelper
import androidx.fragment.app.DialogFragment
import player.ClipSequence
import player.EditedClip
import player.ExportJob
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util

class SolneNixExportDialogListener(val activity: SolneNixStyleExportActivity) : ExportActionListener {

    override fun onDeleteClick(dialog: DialogFragment) {
        dialog.dismiss()
        with(activity) {
            updateExportUi(1)
            a4_2.n("SolneNixStyleExportActivity", "export: E")
            // Only an empty list stops here; a null shotGroup or storyboards list passes this
            // check.
            if (shotGroup?.storyboards?.isEmpty() == true) {
                a4_2.Y("SolneNixStyleExportActivity", "export: null video list!!!")
                return
            }
            player?.pause()

            val outputFile = FilePathUtils.getInstance().createVideoFile(true)
            val videoMime = MimeTypes.normalizeMimeType(
                "video/avc"
            )
            Assertions.checkArgument(videoMime == null || MimeTypes.isVideo(videoMime), "Not a video MIME type: $videoMime")
            val audioMime = MimeTypes.normalizeMimeType(
                "audio/mp4a-latm"
            )
            Assertions.checkArgument(audioMime == null || MimeTypes.isAudio(audioMime), "Not an audio MIME type: $audioMime")

            val metadataRetriever = MediaMetadataRetriever()
            // Output size and frame rate are taken from the first storyboard's video alone.
            metadataRetriever.setDataSource(shotGroup?.storyboards?.get(0)!!.videoPath)
            val width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1280
            val height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 720
            // the capture frame rate is reported as a floating point number
            val frameRate = maxOf(24, metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()?.toInt() ?: 30)
            metadataRetriever.release()

            // For 1920x1080 at 30 fps this gives 1920*1080*30*0.35 = 21,772,800 bits per second.
            val bitrate = (width * height * frameRate * 0.35).toInt()

            // media3-transformer is not served: ExportJob copies the clips' samples into the file as they are, so the
            // encoder settings, asset loader and muxer factory of the transformer have no part here
            val videoFrameProcessorFactory = Builder().build()
            // Uses the calling thread's looper when it has one, else the main looper; the thread
            // check before start compares against the job's looper.
            val looper = if (Looper.myLooper() != null) Looper.myLooper() else Looper.getMainLooper()
            val compositionClock = Clock.DEFAULT
            // The listener set delivers events on that looper, and the no-op lambda means nothing
            // runs after each event has been handed to all listeners.
            val muxerLooper = ListenerSet<Any>(looper!!, compositionClock) { _, _ -> }
            muxerLooper.add(ExportFileHolder(this, outputFile))
            val transformer = ExportJob(looper, muxerLooper)

            val editedSequenceList = mutableListOf<EditedClip>()
            var count = 0L
            // Shots without a videoPath are skipped, so they add nothing to count or to the clip
            // sequence.
            shotGroup?.storyboards?.forEach { sb ->
                sb.videoPath?.let { path ->
                    a4_2.n("SolneNixStyleExportActivity", "export: path = $path")

                    // Shot duration is in seconds: 2.5 becomes 2500 ms, which is added to count
                    // and converted to 2,500,000 µs as the clip end.
                    val duration = (sb.duration * 1000).toLong()
                    count += duration

                    val videoUri = Uri.parse(path)
                    val clipping = MediaItem.ClippingConfiguration.Builder()
                    clipping.setStartPositionMs(0L)
                    clipping.setEndPositionUs(Util.msToUs(duration))
                    val mediaItem = MediaItem.Builder().setUri(videoUri).setClippingConfiguration(clipping.build()).build()
                    // the shot's own sound is left out (removeAudio), the template's music plays under it
                    val videoTrack = EditedClip(mediaItem, true, false)
                    editedSequenceList.add(videoTrack)
                }
            }
            val cameraCharacteristics = activity.template!!
            val uri = SampleVideoHelper.getLocalAudioFile(this, cameraCharacteristics).absolutePath
            val templateClip = run {
                val templateUri = uri?.let { Uri.parse(it) }
                val clipping = MediaItem.ClippingConfiguration.Builder()
                clipping.setStartPositionMs(0L)
                // The music is clipped to the activity's videoDuration, so the audio sequence ends
                // there whatever the track's own length.
                clipping.setEndPositionUs(Util.msToUs(videoDuration))
                val mediaItem = MediaItem.Builder().setUri(templateUri).setClippingConfiguration(clipping.build()).build()
                EditedClip(mediaItem, false, false)
            }

            val templateSequence = ClipSequence(mutableListOf(templateClip))
            val mediaItemList = mutableListOf(ClipSequence(editedSequenceList), templateSequence)
            Assertions.checkArgument(mediaItemList.isNotEmpty(), "The composition must contain at least one EditedMediaItemSequence.")
            val composition = Composition(
                ImmutableList.copyOf(
                    mediaItemList
                )
            )
            a4_2.n(
                "SolneNixStyleExportActivity",
                "export: outputFile = ${outputFile.absolutePath}, duration = $count, bitrate = $bitrate"
            )
            val outputPath = outputFile.absolutePath
            // start must run on the job's looper thread; otherwise this throws before anything is
            // written.
            if (Looper.myLooper() != transformer.looper) {
                throw IllegalStateException("Transformer is accessed on the wrong thread.")
            }
            transformer.start(composition, outputPath)
            // Progress reporting is handed to the activity's messageHandler only after the job has
            // started, using the job, a fresh ProgressHolder and this activity.
            messageHandler.post(b8.d_2(transformer, ExportJob.ProgressHolder(), this, 10))
            a4_2.n("SolneNixStyleExportActivity", "export: X")
        }
    }

    override fun onShareClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onEditClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
