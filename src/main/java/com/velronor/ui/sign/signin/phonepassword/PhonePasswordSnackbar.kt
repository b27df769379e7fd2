package com.velronor.ui.sign.signin.phonepassword

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.velronor.ui.activity.image.SharedComposableLambda

/** Snackbar of the phone password sign-in screen's snackbar host (SharedComposableLambda kind 6), built once. */
@JvmField
val phonePasswordSnackbar: ComposableLambda = composableLambdaInstance(1409546638, false, SharedComposableLambda(6))
