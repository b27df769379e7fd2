/*
 * Downloads a template's audio from audioAddress and passes the stream to saveStreamToFile along
 * with a downloading file and the final local file. Whatever the outcome, the template's entry in
 * thumbnails is removed afterwards.
 */
package com.velronor.moment.solnenix

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SolneNixStyleViewModel.downloadTemplateAudio(
    template: SolneNixStyleTemplate,
    downloadingFile: File,
    localAudioFile: File,
) {
    // Coroutine cancellation is rethrown; every other failure is only printed, so a failed audio
    // download is silent.
    try {
        val audioCallResponseBody = solneNixStyleDownloadService.downloadFile(template.audioAddress)
        val inputStream = audioCallResponseBody.byteStream()
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] start to save, $inputStream"
        )
        saveStreamToFile(inputStream, downloadingFile, localAudioFile)
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] download task is finished"
        )
    } catch (e: CancellationException) {
        thumbnails.remove(template.id)
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Reached after success or a printed failure. The cancellation branch removes the entry itself
    // before rethrowing, so each exit clears it once.
    thumbnails.remove(template.id)
}
