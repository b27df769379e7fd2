package com.velronor.moment.solnenix;

import androidx.media3.common.Player;

import com.calvetec.hohempro.view.ActionRunnable;
import com.calvetec.hohempro.view.VideoViewHolder;

/**
 * Player listener of a video list item. Kind 2 (a {@link VideoViewHolder}) hides the item's cover
 * once the first video frame is drawn.
 */
public final class SolneNixListener implements Player.Listener {
    public final Object owner;
    public final int kind;

    public SolneNixListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRenderedFirstFrame() {
        if (kind == 2) {
            ((VideoViewHolder) owner).coverView.post(new ActionRunnable(this, 0));
        }
    }
}
