/*
 * Popup dismiss listener that acts on a type code. Code 0 hides the menu panel of a
 * GoproRemoteActivity, code 1 hides the menu panel of a RemoteActivity, and any other code
 * forwards the dismissal to an ActivityHelper. The code must match the runtime type of the stored
 * object, because each case casts it.
 */
package com.velronor.remote.remoteactivity;

import android.view.View;
import android.widget.PopupWindow;

import menu.ActivityHelper;

public final class DismissHideListener implements PopupWindow.OnDismissListener {
    public final int valueType;
    public final Object activity;

    public DismissHideListener(Object activity, int valueType) {
        this.valueType = valueType;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // If the code does not match the stored object, the ClassCastException is thrown when the
        // popup is dismissed, not when the listener is built.
        switch (valueType) {
            case 0: {
                GoproRemoteActivity act = (GoproRemoteActivity) activity;
                act.menuPanel.setVisibility(View.GONE);
                break;
            }
            case 1: {
                RemoteActivity act = (RemoteActivity) activity;
                act.panelMenu.setVisibility(View.GONE);
                break;
            }
            default: {
                ActivityHelper act = (ActivityHelper) activity;
                act.onPopupDismiss();
                break;
            }
        }
    }
}
