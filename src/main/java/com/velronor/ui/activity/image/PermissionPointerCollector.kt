package com.velronor.ui.activity.image

import androidx.compose.foundation.gestures.detectTapGestures
import app.db.ActionLambda
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
class PermissionPointerCollector(
    private val viewModel: ImageViewModel,
    private val permissionState: MultiplePermissionsState
) {
    /** Waits for taps; a long press asks to save the image, through the view model and permission state. */
    suspend operator fun invoke(scope: PointerInputScope) {
        val onLongPress = ActionLambda(2, viewModel, permissionState)
        scope.detectTapGestures(onLongPress = { onLongPress(it) })
    }
}
