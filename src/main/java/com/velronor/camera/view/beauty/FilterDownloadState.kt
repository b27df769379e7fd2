/*
 * Mutable per-filter download state code, progress, and the Job running the download.
 */
package com.velronor.camera.view.beauty

import kotlinx.coroutines.Job

data class FilterDownloadState(var state: Int = 0, var progress: Int = 0, var downloadJob: Job? = null)
