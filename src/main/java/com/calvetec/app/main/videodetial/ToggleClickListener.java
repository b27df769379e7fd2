/*
 * Click handler that calls VideoDetailFragment.applyOrientation with the opposite of its show
 * flag.
 */
package com.calvetec.app.main.videodetial;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final boolean show;
    public final VideoDetailFragment fragment;

    public ToggleClickListener(boolean show, VideoDetailFragment videoDetailFragment) {
        this.show = show;
        this.fragment = videoDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // show true passes false and show false passes true; the flag is fixed at construction, so
        // each listener always sends the same value.
        if (this.show) {
            this.fragment.applyOrientation(false);
        } else {
            this.fragment.applyOrientation(true);
        }
    }
}
