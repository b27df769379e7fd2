/*
 * Registers a back-press callback on the given dispatcher owner for as long as this effect lives,
 * sending each press through onBack, and removes it when the effect is disposed or a key changes.
 */
package com.velronor.ui.sign.signin.email

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.activity.addCallback
import com.velronor.camera.fragment.guides.GuideCallbackLambda

@Composable
fun BackPressedEffect(backPressed: OnBackPressedDispatcherOwner?, onBack: () -> Unit) {
 DisposableEffect(backPressed, onBack) {
  // A null owner or dispatcher registers nothing, so back presses are not handled here and
  // onDispose has nothing to remove.
  val callback = backPressed?.onBackPressedDispatcher?.run {
   val action = GuideCallbackLambda(3, onBack)
   addCallback { action.invoke(this) }
  }
  onDispose { callback?.remove() }
 }
}
