package com.velronor.camera.view.beauty

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine body that loads the cached filter list and refreshes it from the server (see syncFilterConfig). */
class LoadFilterCacheTask(
    private val viewModel: BeautyFilterViewModel,
    private val cacheFile: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { syncFilterConfig(viewModel, cacheFile) }
    }
}
