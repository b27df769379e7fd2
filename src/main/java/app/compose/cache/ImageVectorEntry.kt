/*
 * Pairs an image vector with the configuration flags it was built under.
 */
package app.compose.cache

import androidx.compose.ui.graphics.vector.c

data class ImageVectorEntry(
    val imageVector: c,
    val configFlags: Int
)
