/*
 * Handles one screen event: StartScan runs the callback at once, MessageEvent suspends in
 * showSnackbar until the snackbar is dismissed, and any other event is ignored.
 */
package com.velronor.ui.binddevice

import androidx.compose.material.ScaffoldState
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.StartScan

/**
 * Reacts to one screen event: a message is shown as a snackbar, a start-scan event starts scanning.
 */
suspend fun ScanEventHandler(event: PhoneSignUpEvent, scaffoldState: ScaffoldState, onStartScan: () -> Unit) {
    when (event) {
        is StartScan -> onStartScan()
        is MessageEvent ->
            scaffoldState.snackbarHostState.showSnackbar(event.message)
        else -> {}
    }
}
