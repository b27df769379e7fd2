package media

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.velronor.camera.bean.SolneNixStyleTemplate
import java.io.File

/** Local sample video of a take-same template and playback sources for local files. */
object SampleVideoHelper {

    /** <app dir>/solnenix/assets/<template id>/<last segment of videoAddress>. */
    @JvmStatic
    fun getSampleVideoFile(context: Context, template: SolneNixStyleTemplate): File =
        templateFile(context, template, template.videoAddress)

    /** The template's music, beside its sample video. */
    @JvmStatic
    fun getLocalAudioFile(context: Context, template: SolneNixStyleTemplate): File =
        templateFile(context, template, template.audioAddress)

    /** The template's tutorial video (videoGagAddress), beside its sample video. */
    @JvmStatic
    fun getLocalTutorialFile(context: Context, template: SolneNixStyleTemplate): File =
        templateFile(context, template, template.videoGagAddress)

    /** The template's shot group json (fileAddress), beside its sample video. */
    @JvmStatic
    fun getLocalShotGroupFile(context: Context, template: SolneNixStyleTemplate): File =
        templateFile(context, template, template.fileAddress)

    private fun templateFile(context: Context, template: SolneNixStyleTemplate, address: String): File {
        val dir = FilePathUtils.getOrCreateDir(
            context,
            "solnenix" + File.separator + "assets" + File.separator + template.id
        )
        val name = address.substringBefore('?').substringAfterLast('/')
        return File(dir, name)
    }

    @JvmStatic
    fun createMediaSource(context: Context, path: String): MediaSource {
        return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))
    }
}
