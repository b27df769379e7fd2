/*
 * Runnable that calls one of two methods on a control view: d when action is 0, otherwise l.
 */
package app.media5;

import androidx.media3.ui.LegacyPlayerControlView;

public final class LegacyControlTask implements Runnable {
    public final int action;
    public final LegacyPlayerControlView view;

    public LegacyControlTask(LegacyPlayerControlView legacyPlayerControlView, int i) {
        this.action = i;
        this.view = legacyPlayerControlView;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            this.view.l();
        } else {
            this.view.d();
        }
    }
}
