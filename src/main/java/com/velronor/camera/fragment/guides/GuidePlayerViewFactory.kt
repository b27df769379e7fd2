/*
 * Builds or prepares media3 PlayerView hosts for the guide and binds the shared ExoPlayer to them,
 * with type choosing the path. Types 0 and 1 take a Context, inflate the same guide layout and
 * return its root, and type 0 also tints the card; any other type takes an existing PlayerView and
 * returns Unit.
 */
package com.velronor.camera.fragment.guides

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.media3.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.velronor.moudle.camera.R
import androidx.media3.exoplayer.ExoPlayer

/**
 * Creates the guide player views and attaches [player]; [type] 2 re-attaches the player to an existing view.
 */
class GuidePlayerViewFactory(
    val player: ExoPlayer,
    val type: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        return when (type) {
            // Inflating with a null root and attachToRoot false returns a detached root view, so
            // the caller attaches it.
            0 -> {
                val ctx = p0 as Context
                (LayoutInflater
                        .from(ctx)
                        .inflate(R.layout.view_guide_playerview, null, false) as View).also { view ->
                    view.findViewById<MaterialCardView>(R.id.view_guide_player_view_parent).also { card ->
                        val color1 = ctx.getColor(R.color.color_4d4d4d)
                        // Stroke and background get the same colour, so the border does not stand
                        // out from the fill.
                        card.strokeColor = color1
                        card.setCardBackgroundColor(color1)
                    }
                    (view.findViewById(R.id.view_guide_player_view) as PlayerView).also { playerView ->
                        playerView.player = player
                    }
                }
            }

            1 -> {
                val ctx = p0 as Context
                (LayoutInflater
                    .from(ctx)
                    .inflate(R.layout.view_guide_playerview, null, false) as View).also { view ->
                    (view.findViewById(R.id.view_guide_player_view) as PlayerView).also { playerView ->
                        playerView.player = player
                    }
                }
            }

            else -> {
                // The player is set only when the view has none, so a repeat call, or a view bound
                // to another player, keeps its existing binding.
                val view = p0 as PlayerView
                if (view.player == null) {
                    view.player = player
                }
                Unit
            }
        }
    }
}
