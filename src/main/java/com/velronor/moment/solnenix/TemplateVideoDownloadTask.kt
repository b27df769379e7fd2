/*
 * Downloads a template's video from videoAddress and saves it through saveStreamToFile using a
 * downloading file and the final local file. On success it posts the template to exportStatus
 * again if that template is still the current one. On each exit the template's downloadTasks entry
 * is removed.
 */
package com.velronor.moment.solnenix

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SolneNixStyleViewModel.downloadTemplateVideo(
    template: SolneNixStyleTemplate,
    downloadingFile: File,
    localVideoFile: File,
) {
    // Coroutine cancellation is rethrown; every other failure is only printed.
    try {
        val downloadResponseBody = solneNixStyleDownloadService.downloadFile(template.videoAddress ?: "")
        val inputStream = downloadResponseBody.byteStream()
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] start to save, $inputStream"
        )
        saveStreamToFile(inputStream, downloadingFile, localVideoFile)
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: [${template.title}] download task is finished"
        )
        val id = template.id
        val currentTemplate = exportStatus.value as SolneNixStyleTemplate?
        a4_2.n(
            "SolneNixStyleSelViewModel",
            "addTemplateVideoDownloadTask: $id == ${currentTemplate?.id}"
        )
        // Posting the same template again notifies exportStatus observers once the file is saved.
        // If exportStatus now holds another template or null, nothing is posted.
        if (template.id == (exportStatus.value as SolneNixStyleTemplate?)?.id) {
            exportStatus.postValue(template)
        }
    } catch (e: CancellationException) {
        downloadTasks.remove(template.id)
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Runs after success or a printed failure. Cancellation clears the entry in its own branch
    // before rethrowing.
    downloadTasks.remove(template.id)
}
