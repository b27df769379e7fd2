/*
 * Builds a PlayerView bound to a given ExoPlayer, acting as a function from Context to view, with
 * the controller shown or hidden by useController.
 */
package com.velronor.ui.video

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.ExoPlayer

/**
 * PlayerView 工厂，用于创建原生的PlayerView
 */
class PlayerViewFactory(
    val player: ExoPlayer,
    val useController: Boolean
) : ((Context) -> PlayerView) {
    override fun invoke(context: Context): PlayerView {
        return PlayerView(context).apply {
            // The view shares the caller's ExoPlayer; this factory neither prepares nor releases
            // it.
            this.player = this@PlayerViewFactory.player
            this.useController = this@PlayerViewFactory.useController
            // Match-parent params make the view fill its FrameLayout parent.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
