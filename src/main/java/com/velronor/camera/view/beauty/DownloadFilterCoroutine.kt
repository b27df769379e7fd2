/*
 * Downloads one remote filter into the material cache and reports progress and outcome on the main
 * dispatcher. If the cache file already exists, downloadFilterCoroutine reports success at once.
 * Otherwise it streams the body into a ".tmp" file beside it, renames that into place, and reports
 * failure for any error thrown. DownloadFilterCoroutine wraps this call as a block a scope can
 * launch, adapting the listeners' parameter types.
 */
package com.velronor.camera.view.beauty

import com.velronor.camera.bean.RemoteFilterItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import materials.MaterialCache

/**
 * On a cache hit the state listener runs directly on the caller's dispatcher, not via Main, and
 * the progress listener is not called.
 */
suspend fun CoroutineScope.downloadFilterCoroutine(
    filterIdToFileUsecase: MaterialCache,
    data: RemoteFilterItem,
    downloadStateListener: (downloadStarted: Boolean) -> Unit,
    viewModel: BeautyFilterViewModel,
    downloadProgressListener: (progress: Int) -> Unit
) {
    with(filterIdToFileUsecase) {
        val file = fileFor(data.id)
        if (file.exists()) {
            downloadStateListener(true)
        } else {
            // Errors from the request, the read or the write all end in the failure branch, which
            // reports false.
            runCatching {
                // Placed in the same directory as the final file, so the rename below stays within
                // one directory.
                val tmp = File(file.parent, "${data.id}.tmp")
                val downloadService = viewModel.localFilterService
                val body = downloadService.download(data.fileAddress)
                val total = body.contentLength()
                var progress = 0
                var sum = 0L
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val bytesRead = input.read(buffer)
                            if (bytesRead == -1) {
                                break
                            }
                            output.write(buffer, 0, bytesRead)

                            sum += bytesRead
                            // Example: total 200000 and sum 8192 give 819200 / 200000 = 4, so p is
                            // 4.
                            val p = (sum * 100L / total).toInt()
                            // Posts only when the length is known and the whole percent changes,
                            // so at most about 101 progress posts reach Main.
                            if (total >= 0 && progress != p) {
                                launch(Dispatchers.Main) {
                                    downloadProgressListener(p)
                                }
                                progress = p
                            }
                        }

                        tmp.renameTo(file)
                    }
                }
            }.onSuccess {
                // Posts 100 even if the loop already posted it, then reports success.
                launch(Dispatchers.Main) {
                    downloadProgressListener(100)
                    downloadStateListener(true)
                }
            }.onFailure {
                launch(Dispatchers.Main) {
                    downloadStateListener(false)
                }
            }
        }
    }
}

/**
 * The download of one filter as a coroutine block for `launch`: runs [downloadFilterCoroutine] with
 * the filter's cache, the completion listener and the progress listener.
 */
@Suppress("FunctionName")
fun DownloadFilterCoroutine(
    materialCache: MaterialCache,
    filter: RemoteFilterItem,
    filterActionListener: (Any?) -> Unit,
    viewModel: BeautyFilterViewModel,
    filterDownloadProgressListener: (Any?) -> Any?
): suspend CoroutineScope.() -> Unit = {
    downloadFilterCoroutine(
        materialCache,
        filter,
        { started -> filterActionListener(started) },
        viewModel,
        { progress -> filterDownloadProgressListener(progress) }
    )
}
