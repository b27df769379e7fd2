package com.velronor.moment.solnenix

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.media5.PlayerSettingsAdapter

/**
 * Library code (media3 PlayerControlView's settings-option click) that the shrinker merged into
 * ClickDispatcher, moved here unchanged; no app code creates this kind. Kept out of the build.
 */
class ClickDispatcherLibraryKinds(val index: Int, val action: Int, val host: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            else -> {
                (host as PlayerSettingsAdapter).apply {
                    // Re-selecting the current option skips applying it, but dismiss still runs.
                    if (index != selectedIndex) {
                        PlayerControlView.I(playerControlView, optionValues[index])
                    }
                    playerControlView.h.dismiss()
                }
            }
        }
    }
}
