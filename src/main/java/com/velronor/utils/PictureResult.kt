/*
 * Result of a picture operation: an optional image Uri and a success flag.
 */
package com.velronor.utils

import android.net.Uri

data class PictureResult(
    val uri: Uri?,
    val isSuccess: Boolean
)
