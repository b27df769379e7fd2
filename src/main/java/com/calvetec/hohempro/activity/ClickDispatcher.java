/*
 * Routes a view click to one of three owners chosen by the mode fixed at construction, casting the
 * stored target to the type that mode expects. A target that does not match its mode throws
 * ClassCastException only when the click arrives.
 */
package com.calvetec.hohempro.activity;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        final Object target = this.target;
        // mode selects which owner the click is forwarded to
        switch (this.mode) {
            case 0: {
                final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
                ((HomeActivity) target).checkNetwork();
                return;
            }
            case 1: {
                final SplashActivity splashActivity = (SplashActivity)target;
                // The pending handler messages are dropped only when the splash screen is ready to
                // leave, so nothing still queued on that handler runs after this click navigates
                // away.
                if (splashActivity.isGoMainActivity) {
                    splashActivity.handler.removeCallbacksAndMessages(null);
                    splashActivity.goActivity();
                }
                return;
            }
            // Any mode other than 0 or 1 passes the click on, with the same view, to the view
            // model's listener when one is set; with no listener the click is ignored.
            default: {
                final SupportClickListener clickListener = ((SolneNixStyleSelViewModel) target).clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                return;
            }
        }
    }
}
