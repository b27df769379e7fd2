/*
 * Reacts to a dialog closing for one of two activities picked by mode. Mode 0 treats the activity
 * as the home screen, and any other mode treats it as the online service screen.
 */
package com.calvetec.hohempro.activity;

import android.content.DialogInterface;

import com.calvetec.hohempro.base.BaseActivity;

import java.util.Objects;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int mode;
    public final BaseActivity activity;

    public DismissDispatcher(final BaseActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final BaseActivity activity = this.activity;
        switch (mode) {
            case 0: {
                final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
                final HomeActivity homeActivity = (HomeActivity)activity;
                homeActivity.getClass();
                Objects.toString(dialogInterface);
                // On every dismiss the connection listener is cleared and the current time is
                // stored as the last scan time, whatever the dialog reports.
                homeActivity.setConnectionListener(null);
                homeActivity.setLastScanTime(System.currentTimeMillis());
                return;
            }
            default: {
                final OnlineServiceActivity onlineServiceActivity = (OnlineServiceActivity)activity;
                // A null result is delivered only while the activity is not paused; a dismissal
                // after pause leaves no result.
                if (!onlineServiceActivity.paused) {
                    onlineServiceActivity.deliverResult(null);
                }
                return;
            }
        }
    }
}
