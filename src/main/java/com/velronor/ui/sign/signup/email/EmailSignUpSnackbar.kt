package com.velronor.ui.sign.signup.email

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.velronor.ui.activity.image.SharedComposableLambda

/** Snackbar of the email sign-up screen's snackbar host (SharedComposableLambda kind 14), built once. */
@JvmField
val emailSignUpSnackbar: ComposableLambda = composableLambdaInstance(-380744557, false, SharedComposableLambda(14))
