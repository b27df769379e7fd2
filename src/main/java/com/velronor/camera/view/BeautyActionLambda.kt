/*
 * Bundles unrelated callbacks into one function object: kind picks the branch, and target, extra
 * and payload, captured at construction, are cast to what that branch needs, so mismatched types
 * fail with ClassCastException when it runs. Kind 0 reports filter download progress, 1 rebuilds
 * the storyboard list for a chosen template, 2 registers a lifecycle observer, 3 adds a lazy list
 * item, 4 stores the incoming string and sends an event, and any other kind handles a focus
 * change. Only kind 2 returns something other than Unit.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.camera.view

import android.content.Context
import android.os.Build
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.beauty.FilterDownloadState
import com.velronor.camera.view.beauty.FilterItemViewHolder
import com.velronor.moment.solnenix.SolneNixStyleActionAdapter
import com.velronor.moment.solnenix.SolneNixStyleSelectionFragment
import com.velronor.moment.solnenix.SolneNixStyleShotAndImg
import com.velronor.moudle.camera.R
import com.velronor.ui.activity.image.ImageViewModel
import com.velronor.ui.activity.image.ItemContentLambda
import com.velronor.ui.activity.image.GoproTimerTask
import com.velronor.ui.activity.image.GoproTouchListener
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.webview.WebViewActivity
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.lazy.LazyListScope
import androidx.media3.exoplayer.ExoPlayer
import com.google.accompanist.permissions.MultiplePermissionsState

class BeautyActionLambda(
    val target: Any?,
    val extra: Any?,
    val payload: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The stored progress is updated whatever holder is passed, but the holder's bar
            // changes only while its filterId still equals this item's id, so a holder that now
            // shows another filter keeps its own value.
            val progress = value as Int
            (target as FilterDownloadState).progress = progress
            val holder = extra as FilterItemViewHolder
            if (holder.filterId == (payload as RemoteFilterItem).id) {
                holder.setDownloadProgress(progress)
            }
            Unit
        }
        1 -> {
            val shotAndImg = value as SolneNixStyleShotAndImg?
            val adapter = target as SolneNixStyleActionAdapter
            // The list is cleared before the null check, so a null selection leaves the adapter
            // with no shots and a null selectedTemplate; a non-null template whose storyboards are
            // null throws at the !! below.
            adapter.shots.clear()
            if (shotAndImg != null) {
                adapter.shots.addAll(shotAndImg.templateShotGroup.storyboards!!)
            }
            adapter.selectedTemplate = shotAndImg
            adapter.notifyDataSetChanged()
            val binding = (extra as SolneNixStyleSelectionFragment).viewBinding
            val text = (payload as Context).getString(R.string.HH_Recreate_StoryboardCount)
            val storyboards = adapter.shots
            // The count is spliced in at the %@ marker, so with 3 storyboards the marker becomes
            // 3; the size is read after the list was rebuilt.
            binding.tvTemplateActionCount.text = text.replace("%@", storyboards.size.toString())
            Unit
        }
        2 -> {
            val state = extra as MutableState<Any?>
            // The latest lifecycle event goes into the state the player view reads.
            val observer = LifecycleEventObserver { _, event -> state.value = event }
            val lifecycleOwner = target as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            val player = payload as ExoPlayer
            // This branch returns the effect's disposer rather than Unit: leaving the composition
            // drops the observer and releases the player.
            object : DisposableEffectResult {
                override fun dispose() {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    player.release()
                }
            }
        }
        3 -> {
            val lazyListScope = value as LazyListScope
            val uiState = payload as PhoneVerifyUiState
            val viewModel = target as PhoneVerifyCodeViewModel
            val errorState = extra as PhoneCodeSignInErrorUiState
            // The item content captures the view model, error state and UI state, and is wrapped
            // as a composable lambda before being passed with the list scope to the call below.
            val itemContent = ItemContentLambda(viewModel, errorState, uiState, 2)
            androidx.privacysandbox.ads.adservices.java.internal.l_2.h(
                lazyListScope,
                composableLambdaInstance(-1403690908, true, itemContent)
            )
            Unit
        }
        4 -> {
            val value2 = value as String
            val index = WebViewActivity.DEFAULT_INDEX
            val hasPermissionState = payload as MutableState<Any?>
            hasPermissionState.value = value2
            val sdkInt = Build.VERSION.SDK_INT
            val viewModel = target as ImageViewModel
            // From API 29 the touch event is sent without consulting permissions, so extra is cast
            // only on older versions; below 29 the touch event needs every permission granted,
            // otherwise the timer event is sent.
            if (sdkInt >= 29) {
                viewModel.onEvent(GoproTouchListener.instance)
            } else if ((extra as MultiplePermissionsState).allPermissionsGranted) {
                viewModel.onEvent(GoproTouchListener.instance)
            } else {
                viewModel.onEvent(GoproTimerTask.instance)
            }
            Unit
        }
        else -> {
            val focusState = value as androidx.compose.ui.focus.FocusState
            // Losing focus hides the keyboard when a controller exists and then runs extra;
            // gaining focus runs payload instead, so exactly one of the two callbacks runs per
            // change.
            if (!focusState.isFocused) {
                val keyboardController = target as SoftwareKeyboardController?
                if (keyboardController != null) {
                    keyboardController.hide()
                }
                (extra as () -> Unit).invoke()
            } else {
                (payload as () -> Unit).invoke()
            }
            Unit
        }
    }
}
