/*
 * Shows toasts through one shared static Toast. The first call creates it from the application
 * context, and later calls only replace its text. On manufacturers in cancelManufacturers the
 * toast is cancelled just before each show. Both methods do nothing when context is null.
 */
package com.calvetec.hohempro.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Toast显示工具类。
 */
public abstract class ToastUtils {

    public static Toast toast;
    /** 显示前需要先取消上一个 Toast 的厂商 */
    public static final ArrayList<String> cancelManufacturers;

    static {
        // Compared with Build.MANUFACTURER by exact, case-sensitive equality in both show methods.
        cancelManufacturers = new ArrayList<>();
        cancelManufacturers.add("Xiaomi");
    }

    /**
     * 弹出短提示语，可根据不同机型定制
     *
     * @param context  上下文
     * @param duration 显示时长
     * @param msgText   显示内容
     */
    public static void showToast(Context context, int duration, String msgText) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.setText(msgText);
        } else {
            // Duration is fixed when the toast is first made. Later calls only change the text, so
            // their duration argument has no effect.
            toast = Toast.makeText(context.getApplicationContext(), msgText, duration);
        }
        String model = android.os.Build.MANUFACTURER;
        if (model != null) {
            boolean need = cancelManufacturers.contains(model);
            // On a listed manufacturer, the shared toast is cancelled right before show, so the
            // previous message is dropped before the new text appears.
            if (need) {
                toast.cancel();
            }
        }
        toast.show();
    }
    /**
     * 弹出短提示语，可根据不同机型定制
     *
     * @param context  上下文
     * @param msgRes   显示内容
     * @param duration 显示时长
     */
    public static void showToastRes(Context context, int msgRes, int duration) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            // Same flow as showToast, but the text comes from a string resource id.
            toast.setText(msgRes);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), msgRes, duration);
        }
        String model = android.os.Build.MANUFACTURER;
        if (model != null) {
            boolean need = cancelManufacturers.contains(model);
            if (need) {
                toast.cancel();
            }
        }
        toast.show();
    }


}
