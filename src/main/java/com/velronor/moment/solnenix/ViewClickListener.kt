/*
 * Handles clicks for the host fragment: action 0 finishes its activity, and any other action
 * selects the template, clears the highlight and hides the side info.
 */
package com.velronor.moment.solnenix

import android.view.View

class ViewClickListener(val host: SolneNixStyleSelectionFragment, val action: Int) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // activity is null once the fragment is detached, and then the click does nothing.
                host.activity?.finish()
            }
            else -> {
                host.setTemplateSelected(true)
                host.highlightItem(-1)
                // playShot runs only when a player exists and is playing.
                host.player?.let { if (it.isPlaying) host.playShot(-1) }
                host.viewBinding.llTsssSideInfo.visibility = View.GONE
            }
        }
    }
}
