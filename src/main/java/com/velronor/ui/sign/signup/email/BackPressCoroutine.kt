/*
 * Adds a back-press callback that calls onBack, and does nothing when the owner is null.
 */
package com.velronor.ui.sign.signup.email

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.addCallback

fun backPressCoroutine(backPressed: OnBackPressedDispatcherOwner?, onBack: () -> Unit) {
    backPressed?.onBackPressedDispatcher
        ?.addCallback {
            onBack()
        }
}
