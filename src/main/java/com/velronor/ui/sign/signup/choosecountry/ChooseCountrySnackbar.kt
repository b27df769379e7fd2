package com.velronor.ui.sign.signup.choosecountry

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.velronor.ui.activity.image.SharedComposableLambda

/** Snackbar of the choose-country screen's snackbar host (SharedComposableLambda kind 10), built once. */
@JvmField
val chooseCountrySnackbar: ComposableLambda = composableLambdaInstance(1023655140, false, SharedComposableLambda(10))
