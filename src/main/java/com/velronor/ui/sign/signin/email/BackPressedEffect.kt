package com.velronor.ui.sign.signin.email

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import backpress.BackPressCallbacks
import com.velronor.camera.fragment.guides.GuideCallbackLambda

@Composable
fun BackPressedEffect(backPressed: OnBackPressedDispatcherOwner?, onBack: () -> Unit) {
 // A null owner registers nothing. A new owner or onBack relaunches the effect, which registers
 // again.
 LaunchedEffect(backPressed, onBack) {
  backPressed?.onBackPressedDispatcher?.run {
   BackPressCallbacks.addCallback(this, null, GuideCallbackLambda(3, onBack), 3)
  }
 }
}
