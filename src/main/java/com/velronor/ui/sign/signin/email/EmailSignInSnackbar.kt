package com.velronor.ui.sign.signin.email

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.velronor.ui.activity.image.SharedComposableLambda

/** Snackbar of the email sign-in screen's snackbar host (SharedComposableLambda kind 4), built once. */
@JvmField
val emailSignInSnackbar: ComposableLambda = composableLambdaInstance(-1585620081, false, SharedComposableLambda(4))
