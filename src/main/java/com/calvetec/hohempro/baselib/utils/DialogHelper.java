package com.calvetec.hohempro.baselib.utils;

import android.app.Activity;
import android.app.Dialog;

import lifecycle.Listener;

/** Keeps the one app-wide dialog shown over the home activity and the state callback that closes it. */
public final class DialogHelper {

    /** Told when the phone's Bluetooth is switched on or off. */
    public interface StateCallback {
        void onBluetoothStateChanged(boolean on);
    }

    public static volatile DialogHelper instance;

    public Listener listener;
    public Activity activity;
    public Dialog dialog;

    /** A dialog about the gimbal has no meaning once Bluetooth is off, so it is closed then. */
    public final StateCallback stateCallback = on -> {
        if (!on) {
            dismiss();
        }
    };

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
