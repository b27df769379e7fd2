package com.calvetec.hohempro.baselib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows short messages: plain toasts (text or string resource), and toasts whose text is turned
 * by a given angle for the landscape camera screens.
 */
public final class ToastHelper {
    private static final ToastHelper instance = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return instance;
    }

    public void show(Context context, CharSequence message) {
        if (context != null) {
            ToastUtils.showToast(context, Toast.LENGTH_SHORT, String.valueOf(message));
        }
    }

    public void show(Context context, int resId) {
        if (context != null) {
            ToastUtils.showToastRes(context, resId, Toast.LENGTH_SHORT);
        }
    }

    public void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public void showToast(Context context, int resId) {
        show(context, resId);
    }

    public void showTip(Context context, int resId) {
        show(context, resId);
    }

    /** Shows the text turned by angle degrees (0, 90, 180, 270). */
    @SuppressWarnings("deprecation")
    public void showRotated(Context context, int resId, int angle) {
        if (context == null) {
            return;
        }
        TextView text = new TextView(context);
        text.setText(resId);
        text.setRotation(angle);
        text.setBackgroundColor(0xB3000000);
        text.setTextColor(0xFFFFFFFF);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
