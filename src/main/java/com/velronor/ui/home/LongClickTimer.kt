package com.velronor.ui.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LongClickTimer(
    private val onLongClick: () -> Unit,
    private val isLongPressed: MutableState<Boolean>,
    private val startTime: MutableLongState
) : suspend (CoroutineScope) -> Unit {

    /** Runs as the LaunchedEffect block of the top bar. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    // Polls every 500 ms and fires onLongClick once the press has lasted 3 s.
    suspend fun run() {
        // Returns at once unless a long press is already flagged, so only a press in progress is
        // timed.
        if (!isLongPressed.value) return
        while (true) {
            val now = System.currentTimeMillis()
            if (now - startTime.longValue >= 3000) {
                // Cleared before the callback, so a later run() call returns immediately.
                isLongPressed.value = false
                onLongClick()
                break
            }
            delay(500)
        }
    }
}
