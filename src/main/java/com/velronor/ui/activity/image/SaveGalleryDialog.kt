package com.velronor.ui.activity.image

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalsanor.gopro.R

/** Asks whether to save the picture to the album; cancel and dismissal call [onDismiss]. */
@Composable
fun SaveGalleryDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.HH_Album_SaveToAlbum)) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.HH_Account_Cancel)) } },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.HH_Account_Agree)) } },
    )
}
