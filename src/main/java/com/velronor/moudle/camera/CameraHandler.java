package com.velronor.moudle.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the camera screen. Messages go to the screen it was built with, held
 * weakly so a queued message never keeps a finished screen alive.
 */
public class CameraHandler extends Handler {
    private final WeakReference<Handler.Callback> target;

    public CameraHandler(Handler.Callback target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = target.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
