package com.velronor.camera.fragment.guides

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import app.ble.ComposeHostFragment
import app.ble.DialogComposables
import app.ble.ShopOpenAction
import app.ui.theme.ThemeColors

/** The shop dialog of a compose host fragment: its title follows the fragment's titleState. */
@Composable
fun ShopDialogScreen(fragment: ComposeHostFragment) {
    var title by remember(fragment) { mutableStateOf(fragment.titleState.value ?: "") }
    DisposableEffect(fragment) {
        val observer = Observer<String> { title = it ?: "" }
        fragment.titleState.observe(fragment, observer)
        onDispose { fragment.titleState.removeObserver(observer) }
    }
    val closeAction = remember(fragment) { ShopOpenAction(fragment, 0) }
    val openAction = remember(fragment) { ShopOpenAction(fragment, 1) }
    ThemeColors.ThemeContent(darkTheme = false, animate = false) {
        DialogComposables.showActionButton(title, closeAction, openAction, currentComposer, 0)
    }
}
