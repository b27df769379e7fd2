package com.calvetec.hohempro.activity;

import com.calvetec.hohempro.view.PermissionManager;

import org.greenrobot.eventbus.EventBus;

import app.ble.search.SearchBleCallback;
import bleevents.OpenHelpEvent;

/**
 * The home screen's hooks into its device search dialog: "open camera" goes to the camera (after its
 * permission check), the help buttons open the connection help.
 */
public final class HomeSearchBleCallback implements SearchBleCallback {
    public final HomeActivity activity;

    public HomeSearchBleCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PermissionManager.gotoCameraActivity(activity);
    }

    @Override
    public void onDismiss() {
        activity.setConnectionListener(null);
    }

    @Override
    public void onRetry() {
        EventBus.getDefault().post(new OpenHelpEvent());
    }
}
