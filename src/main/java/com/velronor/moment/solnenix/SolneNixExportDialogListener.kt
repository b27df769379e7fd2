package com.velronor.moment.solnenix

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.o2_2
import androidx.media3.effect.DefaultVideoFrameProcessor.Factory.Builder
import com.google.android.gms.internal.measurement.a4_2
import com.google.common.collect.ImmutableList
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper
import media.SampleVideoHelper
import java.util.Collections
import androidx.fragment.app.DialogFragment

class SolneNixExportDialogListener(val activity: SolneNixStyleExportActivity) : ExportActionListener {

    override fun onDeleteClick(dialog: DialogFragment) {
        dialog.dismiss()
        with(activity) {
            updateExportUi(1)
            a4_2.n("SolneNixStyleExportActivity", "export: E")
            if (shotGroup?.storyboards?.isEmpty() == true) {
                a4_2.Y("SolneNixStyleExportActivity", "export: null video list!!!")
                return
            }
            player?.pause()

            val outputFile = FilePathUtils.getInstance().createVideoFile(true)
            val videoMime = k2.h0_2.j(
                "video/avc"
            )
            n2.I_2.d(videoMime == null || k2.h0_2.i(videoMime), "Not a video MIME type: $videoMime")
            val audioMime = k2.h0_2.j(
                "audio/mp4a-latm"
            )
            n2.I_2.d(audioMime == null || k2.h0_2.f(audioMime), "Not an audio MIME type: $audioMime")
            val mediaConfig = u4.w0_2(-1, 0, audioMime, videoMime)

            val metadataRetriever = MediaMetadataRetriever()
            metadataRetriever.setDataSource(shotGroup?.storyboards?.get(0)!!.videoPath)
            val width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1280
            val height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 720
            // the capture frame rate is reported as a floating point number
            val frameRate = maxOf(24, metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()?.toInt() ?: 30)
            metadataRetriever.release()

            val bitrate = (width * height * frameRate * 0.35).toInt()

            val muxCfg = u4.j1_2(
                bitrate,
                1,
                -1,
                -1,
                1.0f, -1,
                -1
            )
            val encoderCfgProvider = MultiPurposeHelper(this, muxCfg)
            val context = applicationContext
            val assetLoaderFactory = uj.l_2(18)
            val videoFrameProcessorFactory = Builder().build()
            val audioSinkFilter = u4.n_2()
            audioSinkFilter.l = app.util4.I_2(18)
            val looper = if (Looper.myLooper() != null) Looper.myLooper() else Looper.getMainLooper()
            val compositionClock = n2.u_2.l
            val muxerLooper = n2.p_2(looper, compositionClock, u4.u_2())
            muxerLooper.l(ExportFileHolder(this, outputFile))
            val mediaConfigNormalized = mediaConfig.l().I()
            val inputFormat = audioSinkFilter.l as app.util4.I_2
            val inputMimeType = mediaConfigNormalized.I
            if (inputMimeType != null) {
                n2.I_2.k(
                    inputFormat.h(k2.h0_2.d(inputMimeType)).contains(
                        inputMimeType
                    ), "Unsupported sample MIME type $inputMimeType"
                )
            }
            val cfgCandidate = mediaConfigNormalized.o
            if (cfgCandidate != null) {
                n2.I_2.k(
                    inputFormat.h(k2.h0_2.d(cfgCandidate)).contains(
                        cfgCandidate
                    ), "Unsupported sample MIME type $cfgCandidate"
                )
            }
            val transformer = u4.y0_2(
                context,
                mediaConfigNormalized,
                muxerLooper,
                assetLoaderFactory,
                videoFrameProcessorFactory,
                encoderCfgProvider,
                audioSinkFilter,
                looper
            )

            val editedSequenceList = mutableListOf<u4.q_2>()
            var count = 0L
            shotGroup?.storyboards?.forEach { sb ->
                sb.videoPath?.let { path ->
                    a4_2.n("SolneNixStyleExportActivity", "export: path = $path")

                    val duration = (sb.duration * 1000).toLong()
                    count += duration

                    val player = o2_2()
                    val subtitles: List<Nothing> = Collections.emptyList()
                    val dataInfo = ImmutableList.of()
                    val audio = k2.z_2()
                    val video = k2.c0_2.a
                    val videoUri = Uri.parse(path)
                    val miscHelper = k2.v_2()
                    miscHelper.o(0L)
                    miscHelper.I(n2.a0_2.N(duration))
                    val claazz = k2.w_2(miscHelper).l()
                    n2.I_2.j(player.b == null || player.a != null)
                    val mediaSource = if (videoUri != null) {
                        k2.b0_2(videoUri, null, if (player.a != null) k2.y_2(player) else null, null, subtitles, null, dataInfo, -9223372036854775807L)
                    } else null
                    val local = k2.e0_2("", k2.x_2(claazz), mediaSource, k2.a0_2(audio), k2.g0_2.F, video)
                    val int0 = u4.s_2.o
                    val videoTrack = u4.q_2(local, true, false, -9223372036854775807L, -Integer.MAX_VALUE, int0)
                    editedSequenceList.add(videoTrack)
                }
            }
            val cameraCharacteristics = activity.template!!
            val uri = SampleVideoHelper.getLocalAudioFile(this, cameraCharacteristics).absolutePath
            val trackTmp = run {
                val player = o2_2()
                val subtitles: List<Nothing> = Collections.emptyList()
                val dataInfo = ImmutableList.of()
                val audio = k2.z_2()
                val video = k2.c0_2.a
                val templateUri = uri?.let { Uri.parse(it) }
                val miscHelper = k2.v_2()
                miscHelper.o(0L)
                miscHelper.I(n2.a0_2.N(videoDuration))
                val claazz = k2.w_2(miscHelper).l()
                n2.I_2.j(player.b == null || player.a != null)
                val mediaSource = if (templateUri != null) {
                    k2.b0_2(templateUri, null, if (player.a != null) k2.y_2(player) else null, null, subtitles, null, dataInfo, -9223372036854775807L)
                } else null
                val local = k2.e0_2("", k2.x_2(claazz), mediaSource, k2.a0_2(audio), k2.g0_2.F, video)
                val int0 = u4.s_2.o
                u4.q_2(local, false, false, -9223372036854775807L, -Integer.MAX_VALUE, int0)
            }

            val templateSequence = u4.r_2(mutableListOf(trackTmp))
            val mediaItemList = mutableListOf(u4.r_2(editedSequenceList), templateSequence)
            n2.I_2.d(mediaItemList.isNotEmpty(), "The composition must contain at least one EditedMediaItemSequence.")
            val composition = re.j_2(
                ImmutableList.copyOf(
                    mediaItemList
                ),
                t2.y0_2.I,
                u4.s_2.o,
                false
            )
            a4_2.n(
                "SolneNixStyleExportActivity",
                "export: outputFile = ${outputFile.absolutePath}, duration = $count, bitrate = $bitrate"
            )
            val outputPath = outputFile.absolutePath
            if (Looper.myLooper() != transformer.e) {
                throw IllegalStateException("Transformer is accessed on the wrong thread.")
            }
            transformer.n = composition
            transformer.p = outputPath
            transformer.j.I()
            transformer.o(composition, u4.o0_2(outputPath, transformer.d, transformer.i, 0), transformer.i, 0L)
            messageHandler.post(b8.d_2(transformer, fo.g_2(), this, 10))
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
