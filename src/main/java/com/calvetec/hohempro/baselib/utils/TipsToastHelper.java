package com.calvetec.hohempro.baselib.utils;

/**
 * The tip toasts of the camera bars; they are the toasts of ToastHelper.
 */
public final class TipsToastHelper {
    private TipsToastHelper() {
    }

    public static ToastHelper getInstance() {
        return ToastHelper.getInstance();
    }
}
