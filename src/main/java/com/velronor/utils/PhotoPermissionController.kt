/*
 * Connects camera and gallery permission requests to image launchers in Compose. Callers post
 * values through postCameraValue or postGalleryValue, which emit on a background scope into two
 * replaying flows. PermissionContent collects each flow and passes every value to a new result
 * handler, along with the saved request flag and the permission state. When a permission turns
 * granted while its flag is set, the controller posts null and starts the matching launcher. The
 * launchers live in fields that PermissionContent assigns, so it must compose before a launch can
 * do anything.
 */
package com.velronor.utils

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.b1_2
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.velronor.ui.sign.signup.profile.ImagePickResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PhotoPermissionController {

    /**
     * All emits run here; the SupervisorJob keeps one failed emit from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends and only the newest value is kept, so a
     * collector that starts later still receives the last request.
     */
    val cameraFlow = MutableSharedFlow<Boolean?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val galleryFlow = MutableSharedFlow<Boolean?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Reassigned on every composition of PermissionContent; while null, the launch calls made
     * through ?. do nothing.
     */
    var galleryLauncher: ManagedActivityResultLauncher<Any?, *>? = null
    var cameraLauncher: ManagedActivityResultLauncher<Unit, *>? = null

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun PermissionContent(
        context: Context,
        galleryCallback: ImagePickResultHandler,
        graphCallback: ImagePickResultHandler,
        permissionRationale: (Boolean) -> Unit
    ) {
        // The launcher lambdas are remembered once, so they read these updated states to call the
        // newest callbacks passed in on recomposition.
        val resultGraphCallback by rememberUpdatedState(newValue = graphCallback)
        val resultGalleryCallback by rememberUpdatedState(newValue = galleryCallback)
        galleryLauncher =
            rememberLauncherForActivityResult(
                b1_2(4),
            ) { resultGalleryCallback(it) }
        cameraLauncher =
            rememberLauncherForActivityResult(
                defaultHelper
            ) { resultGraphCallback(it) }

        // API 33 and later read images through READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE instead.
        val galleryPermission =
            if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        // Pending-request flags are saved across activity recreation and gate the auto-launch
        // effects below.
        val permissionCameraState = rememberSaveable { mutableStateOf(false) }
        val permissionGalleryState = rememberSaveable { mutableStateOf(false) }

        val cameraPermissions = arrayListOf(Manifest.permission.CAMERA)
        // gallery
        val galleryPermissionState = rememberPermissionState(permission = galleryPermission)

        // camera
        val cameraPermissionState = rememberMultiplePermissionsState(
            permissions = cameraPermissions
        )

        // Starts once per entry into composition; collectLatest cancels handling of an earlier
        // value when a newer one arrives, and builds a fresh handler for each value.
        LaunchedEffect(Unit) {
            cameraFlow.collectLatest {
                // The list holds only CAMERA, so first() is that permission's state.
                CameraPermissionResultHandler(
                    context,
                    permissionCameraState,
                    cameraPermissionState.permissions.first(),
                    this@PhotoPermissionController,
                    permissionRationale
                )(it)
            }
        }

        LaunchedEffect(Unit) {
            galleryFlow.collectLatest {
                GalleryPermissionResultHandler(
                    context,
                    permissionGalleryState,
                    galleryPermissionState,
                    this@PhotoPermissionController,
                    permissionRationale
                )(it)
            }
        }

        // Once the camera permission is granted after a request, open the camera
        LaunchedEffect(cameraPermissionState.allPermissionsGranted) {
            // Both checks are needed: this effect also runs on first composition, so a permission
            // granted earlier opens the camera only while a request flag is set.
            if (cameraPermissionState.allPermissionsGranted && permissionCameraState.value) {
                // Replaces the replayed value with null so a restarted collector does not receive
                // the earlier request again.
                postCameraValue(value = null)
                cameraLauncher?.launch(Unit)
            }
        }

        // Once the gallery permission is granted after a request, open the gallery
        LaunchedEffect(galleryPermissionState.status.isGranted) {
            val currentState = galleryPermissionState.status

            if (currentState.isGranted && permissionGalleryState.value) {
                postGalleryValue(value = null)
                galleryLauncher?.launch(null)
            }
        }

    }

    /**
     * Returns at once; the value reaches collectors asynchronously, so non-suspending UI code can
     * call this.
     */
    fun postCameraValue(value: Boolean?) {
        scope.launch {
            cameraFlow.emit(value)
        }
    }

    fun postGalleryValue(value: Boolean?) {
        scope.launch {
            galleryFlow.emit(value)
        }
    }

    companion object {

        /**
         * Creates the "corp" folder under the external cache if it is missing, then returns a File
         * for fileName in that folder without creating the file itself.
         */
        fun getCorpFile(context: Context, fileName: String): File {
            val file = File(context.externalCacheDir, "corp")
            if (!file.exists()) file.mkdirs()
            return File("${file.path}${File.separator}$fileName")
        }
    }

}
