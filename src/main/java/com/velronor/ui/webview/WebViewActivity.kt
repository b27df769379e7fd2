/*
 * Shows a web page with a title in a Compose screen, reading both from intent extras in onCreate.
 * WebViewScreen wraps WebViewScaffoldContent in a Scaffold whose snackbar host shows
 * ImageViewModel events. It then adds a save-to-gallery dialog and a file-permission dialog, both
 * driven by the view model's ui state. The progress state, the path state and the storage
 * permission state are created once here and passed to both the content and the dialog actions, so
 * they all work on the same instances.
 */
package com.velronor.ui.webview

import android.Manifest
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import composeutil.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.velronor.ble.upgrade.LambdaDispatcher
import com.velronor.ui.activity.image.ImageStatus
import com.velronor.ui.activity.image.ImageViewModel
import com.velronor.ui.activity.image.PermissionResultAction
import com.velronor.ui.activity.image.PermissionRequestAction
import com.velronor.ui.activity.image.SaveGalleryDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import androidx.core.view.WindowCompat
import app.ui.theme.ThemeColors

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    val TAG = "UploadVideoActivity"

    /**
     * Differs from the seven-argument WebViewScreen called inside WebViewScaffoldContent;
     * viewModel defaults to the Hilt-provided instance.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun WebViewScreen(
        url: String,
        title: String,
        viewModel: ImageViewModel = hiltViewModel(),
        onBack: () -> Unit,
        onResult: (String) -> Unit
    ) {
        val scaffoldState = rememberScaffoldState()
        // Starts at -1, before any load progress is reported; the content turns it into a bar
        // fraction.
        val progress = remember { mutableIntStateOf(-1) }
        // The same state object reaches the content as savedPath and the save dialog's action, so
        // both read one value.
        var urlStr = remember { mutableStateOf("") }
        val imageUiState: ImageStatus = viewModel.uiState.value

        val permissionsState = rememberMultiplePermissionsState(
            permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
        val rt = imageUiState.isShowSaveGallery
        // Every message emitted by the view model is shown as a snackbar
        LaunchedEffect(scaffoldState.snackbarHostState) {
            viewModel.events.collectLatest { message ->
                scaffoldState.snackbarHostState.showSnackbar(message)
            }
        }

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState -> SnackbarHost(hostState) }
        ) {
            WebViewScaffoldContent(
                onBackClick = onBack,
                title = title,
                url = url,
                onItemSelected = onResult,
                viewModel = viewModel,
                permissionState = permissionsState,
                progress = progress,
                savedPath = urlStr
            )
        }

        // The remember keys rebuild each action only when its inputs change.
        SaveGalleryDialog(
            rt,
            remember(viewModel) { PermissionResultAction(viewModel, 2) as () -> Unit },
            remember(viewModel, urlStr) { LambdaDispatcher(13, viewModel, urlStr) as () -> Unit }
        )

        com.velronor.utils.FilePermissionDialog(
            imageUiState.isShowPermission,
            remember(viewModel) { PermissionResultAction(viewModel, 3) as () -> Unit },
            remember(permissionsState, viewModel) { PermissionRequestAction(permissionsState, viewModel, 1) as () -> Unit },
            currentComposer,
            0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw under the system bars; WebViewScaffoldContent adds systemBarsPadding
        // to keep its layout clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string through orEmpty below.
        val data = intent.getStringExtra("UploadVideoUrl")
        val shopingName = intent.getStringExtra("WebViewActivityTitle")
        Log.d(TAG, "shopingName:$shopingName")
        setContent {
            ThemeColors.ThemeContent(darkTheme = false, animate = false) {
            WebViewScreen(
                url = data.orEmpty(),
                title = shopingName.orEmpty(),
                onBack = { finish() },
                onResult = { }
            )
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        @JvmField
        val SCREEN_CODE = 0
    }
}
