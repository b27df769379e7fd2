package com.velronor.ui.activity.image

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat

/**
 * Full-screen page with the app theme and edge-to-edge system bars; with the "title" and "imgUrl"
 * extras it shows the image screen: the picture under the title bar, whose back action finishes
 * the page, and a long press offers to save it.
 */
class ImageActivity : Hilt_ImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        val title: String? = intent.getStringExtra("title")
        val subtitle: String? = intent.getStringExtra("imgUrl")
        setContent {
            // Case 0 wraps the page in the app theme.
            val content = remember(title, subtitle) { ImageContentComposable(title, subtitle, this, 0) }
            content.invoke(currentComposer, 0)
        }
    }

    companion object {
        @JvmField
        val STABILITY_FLAGS = 0
    }
}
