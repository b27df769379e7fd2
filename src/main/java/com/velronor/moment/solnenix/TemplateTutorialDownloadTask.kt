/*
 * Downloads a template's tutorial video from videoGagAddress and passes the stream to
 * saveStreamToFile along with a downloading file and the final local file. Whatever the outcome,
 * the template's entry in pathsByTemplate is removed afterwards.
 */
package com.velronor.moment.solnenix

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SolneNixStyleViewModel.downloadTemplateTutorial(
    template: SolneNixStyleTemplate,
    downloadingFile: File,
    localTutorialFile: File,
) {
    // Coroutine cancellation is rethrown; every other failure is only printed and does not
    // propagate to the caller.
    try {
        val gagCallResponseBody = solneNixStyleDownloadService.downloadFile(template.videoGagAddress)
        val inputStream = gagCallResponseBody.byteStream()
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] start to save"
        )
        saveStreamToFile(inputStream, downloadingFile, localTutorialFile)
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] download task is finished"
        )
    } catch (e: CancellationException) {
        pathsByTemplate.remove(template.id)
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Reached after success or a printed failure. The cancellation branch removes the entry itself
    // before rethrowing, so each exit clears it once.
    pathsByTemplate.remove(template.id)
}
