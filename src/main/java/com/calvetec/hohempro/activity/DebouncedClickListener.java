/*
 * Click listener that shows a fixed message as a toast on the current activity, depending on how
 * soon the click follows the last timer reset.
 */
package com.calvetec.hohempro.activity;

import android.view.View;

import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;

public final class DebouncedClickListener implements View.OnClickListener {
    public final UnLogoActivity activity;
    public final String text;
    public long lastClickTime;

    public DebouncedClickListener(UnLogoActivity unLogoActivity, String str) {
        this.activity = unLogoActivity;
        this.text = str;
        // The timer starts at construction, so a click within 1.5 s of creating the listener
        // already shows the message.
        this.lastClickTime = System.currentTimeMillis();
    }

    @Override
    public final void onClick(View view) {
        // A second click within 1.5 seconds shows the message, otherwise the timer restarts
        if (System.currentTimeMillis() - this.lastClickTime < 1500) {
            // Showing the message does not reset the timer: created at 0 ms, clicks at 1000 and
            // 1400 both show it, a click at 2000 resets it, and one at 3000 shows it again.
            MultiPurposeHelper.getInstance().showToastText(this.activity.currentActivity, this.text);
        } else {
            this.lastClickTime = System.currentTimeMillis();
        }
    }
}
