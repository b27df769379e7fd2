package com.velronor.ui.sign.signin.phoneverifycode

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.velronor.ui.activity.image.SharedComposableLambda

/** Snackbar of the phone verify-code sign-in screen's snackbar host (SharedComposableLambda kind 8), built once. */
@JvmField
val phoneVerifySnackbar: ComposableLambda = composableLambdaInstance(-906531779, false, SharedComposableLambda(8))
