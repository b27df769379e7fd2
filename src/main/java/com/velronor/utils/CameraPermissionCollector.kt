/*
 * Collects the controller's camera flow and runs a fresh CameraPermissionResultHandler, built from
 * the stored arguments, for every emitted value. collect suspends until the flow ends or its
 * coroutine is cancelled.
 */
package com.velronor.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalPermissionsApi::class)
class CameraPermissionCollector(
     private val photoPermissionController: PhotoPermissionController,
    private val cameraPermissionState: PermissionState,
    private val permissionRationale: ((
        Boolean
    ) -> Unit)?,
     private val context: Context,
    private val permissionCameraState: MutableState<Boolean>,
)  {
    /**
     * collectLatest would cancel an unfinished block when a newer value arrives, but the handler
     * has no suspension point, so each value is handled in full.
     */
    suspend fun collect() {photoPermissionController.cameraFlow.collectLatest {
        CameraPermissionResultHandler  (
            context, permissionCameraState, cameraPermissionState, photoPermissionController, permissionRationale
        ).invoke(it)
        }
        }
}
