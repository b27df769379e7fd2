package com.velronor.ui.sign.signup.phone

import android.content.Context
import androidx.compose.material.q4_2
import kotlinx.coroutines.CoroutineScope

class CollectEventsAction (
    private val context: Context,
    private val scaffold: q4_2,
    private val viewModel: SignUpPhoneViewModel,
    private val onNext: () -> Unit,
    private val onToMainPage: () -> Unit
) {
    suspend operator fun invoke (scope: CoroutineScope) {
        // Every event from viewModel.events goes to one SignUpEffectLambda built with this screen's
        // context, scaffold and callbacks.
        val effect = SignUpEffectLambda(context, scaffold, viewModel, onNext, onToMainPage)
        viewModel.events.collect { effect(it) }
    }
}
