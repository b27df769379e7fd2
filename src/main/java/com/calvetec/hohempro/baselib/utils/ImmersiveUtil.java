package com.calvetec.hohempro.baselib.utils;

import android.app.Activity;
import android.view.View;

/** Puts an activity into sticky immersive full screen (status and navigation bars hidden). */
public final class ImmersiveUtil {
    private static volatile ImmersiveUtil instance;

    public static ImmersiveUtil getInstance() {
        if (instance == null) {
            synchronized (ImmersiveUtil.class) {
                if (instance == null) {
                    instance = new ImmersiveUtil();
                }
            }
        }
        return instance;
    }

    public void setImmersive(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
