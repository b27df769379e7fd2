/*
 * Lays out the web screen's body and wires its callbacks. The caller's lambdas, view model,
 * permission state and savedPath are wrapped into handler objects. These are handed in a fixed
 * positional order to the seven-argument WebViewScreen. The caller-owned progress state decides
 * the loading bar's fill and height.
 */
package com.velronor.ui.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.room.k0_2
import androidx.room.z_2
import com.jalsanor.gopro.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.velronor.camera.fragment.guides.GuideCallbackLambda
import com.velronor.camera.view.BeautyActionLambda
import com.velronor.ui.activity.image.ImageViewModel
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction
import com.velronor.ui.sign.signup.profile.NotifyingCallback
import app.ui.theme.LocalAppColorScheme as LocalAppColors

// Title bar with a back button, the web page below it and a loading bar that hides at 100 %
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WebViewScaffoldContent(
    onBackClick: () -> Unit,
    title: String,
    url: String,
    onItemSelected: (String) -> Unit,
    viewModel: ImageViewModel,
    permissionState: MultiplePermissionsState,
    progress: MutableIntState,
    savedPath: MutableState<String>
) {
    // background comes before systemBarsPadding, so the color also fills the area under the system
    // bars while the children stay inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundColor)
            .systemBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val backIcon = painterResource(R.mipmap.ic_back_w)
            val iconTint = LocalAppColors.current.iconTint
            val backCallback = remember(onBackClick) { PhoneNavigateAction(14, onBackClick) }
            Icon(backIcon, "back", Modifier.clickable(onClick = backCallback), iconTint)
            // weight(1f) takes the width left after the icon, so the title is centered in that
            // space rather than across the full row.
            Text(
                text = title,
                modifier = Modifier.weight(1f).wrapContentSize(Alignment.Center),
                color = Color.White
            )
        }
        // The box takes all the height below the header; the bar, composed after the page, is
        // drawn over the page's top edge.
        Box(modifier = Modifier.weight(1f)) {
            // Each handler is remembered with its inputs as keys, so WebViewScreen gets the same
            // instances across recompositions unless an input changes.
            val backHandler = remember(onBackClick) { GuideCallbackLambda(5, onBackClick) as (WebView?) -> Unit }
            val progressHandler = remember(progress) { z_2(progress, 20) as (Int) -> Unit }
            // No keys, so it is built once and kept for as long as this composable stays in the
            // composition.
            val pageHandler = remember { k0_2(6) as (android.webkit.WebSettings) -> Unit }
            val resultHandler = remember(onItemSelected) { NotifyingCallback(1, onItemSelected) }
            // The caller keeps one savedPath state object, so this handler is normally built once
            // per view model and permission state.
            val saveHandler = remember(viewModel, permissionState, savedPath) {
                BeautyActionLambda(viewModel, permissionState, savedPath, 4) as (String) -> Unit
            }
            // Arguments are positional, so their order must match the callee's parameters.
            WebViewScreen(
                Modifier.fillMaxSize(),
                url,
                backHandler,
                progressHandler,
                pageHandler,
                resultHandler,
                saveHandler
            )
            // Percent to fraction: 45 gives 0.45, and the initial -1 gives -0.01.
            val progr = (progress.intValue * 1.0f) / 100
            // Only exactly 100 collapses the bar to 0 dp; the initial -1 and every other value
            // keep it 5 dp high.
            LinearProgressIndicator(
                progress = progr,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (progress.intValue == 100) 0.dp else 5.dp),
                color = LocalAppColors.current.progressColor
            )
        }
    }
}
