package com.velronor.ui.remote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velronor.remote.R

private val backArrow: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.jc_back_normal), contentDescription = null, modifier = Modifier.size(24.dp))
}

/** Content of the remote screens' back IconButton: the 24dp back arrow, built once. */
val previewLambdaTwo: ComposableLambda = composableLambdaInstance(-1478343712, false, backArrow)
