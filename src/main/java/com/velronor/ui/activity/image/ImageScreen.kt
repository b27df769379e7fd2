@file:JvmName("ImageScreenComposables")

package com.velronor.ui.activity.image

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import composeutil.hiltViewModel
import kotlinx.coroutines.flow.collectLatest

/** The snackbar body used by the image page's snackbar host. */
@JvmField
val defaultDialogLambda: @Composable (SnackbarData) -> Unit = { data -> Snackbar(data, Modifier.padding(12.dp)) }

/**
 * Shows one picture under a title bar. A long press asks whether to save it to the album; the view model's
 * messages (saved / failed) appear as snackbars. Without a view model the screen takes the page's own.
 */
@Composable
fun ImageScreen(title: String, imgUrl: String, screenViewModel: ImageViewModel?, onBack: () -> Unit) {
    val viewModel = screenViewModel ?: hiltViewModel<ImageViewModel>()
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { message -> snackbarHostState.showSnackbar(message) }
    }
    val state = viewModel.uiState.value
    Scaffold(
        topBar = { ImageTitle(title, "", null, onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            item {
                AsyncImage(
                    model = imgUrl,
                    contentDescription = title,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(imgUrl) {
                            detectTapGestures(onLongPress = { viewModel.onEvent(GoproTouchListener.instance) })
                        },
                )
            }
        }
    }
    SaveGalleryDialog(
        visible = state.isShowSaveGallery,
        onDismiss = { viewModel.onEvent(GoproTouchListener.instance) },
        onConfirm = { viewModel.onEvent(SaveToGallery(imgUrl)) },
    )
}
