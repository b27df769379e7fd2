/*
 * Registers a back-press callback that runs onBack while a coroutine scope is active and removes
 * it when that scope is cancelled. A null owner or dispatcher registers nothing.
 */
package com.velronor.ui.home

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.addCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class BackPressHandler(
    private val backPressed: OnBackPressedDispatcherOwner?,
    private val onBack: () -> Unit
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs as a LaunchedEffect block. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val callback = backPressed?.onBackPressedDispatcher?.addCallback { onBack() }
        // The child coroutine suspends until the scope is cancelled, and its finally block then
        // removes the callback, so the callback lasts as long as the scope.
        scope.launch {
            try { awaitCancellation() } finally { callback?.remove() }
        }
        return Unit
    }

    suspend fun handle() {
        backPressed?.onBackPressedDispatcher?.addCallback {
            onBack()
        }
    }
}
