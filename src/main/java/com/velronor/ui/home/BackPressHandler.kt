package com.velronor.ui.home

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.addCallback

class BackPressHandler(
    private val backPressed: OnBackPressedDispatcherOwner?,
    private val onBack: () -> Unit
) {
    suspend fun handle() {
        // This does nothing when the owner is null. Each call adds another callback.
        backPressed?.onBackPressedDispatcher?.addCallback {
            onBack()
        }
    }
}
