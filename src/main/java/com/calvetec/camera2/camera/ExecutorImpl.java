/*
 * Executor that routes each runnable by kind: 0 posts it to the Camera2Loader's backgroundHandler
 * and 1 posts it to an ActivityMessageHandler. Any other value wraps it and submits it to an
 * ExecutorService. The target's type must match kind, or the cast in execute throws. The
 * no-argument constructor uses kind 1 with a handler on the main looper.
 */
package com.calvetec.camera2.camera;

import android.os.Handler;
import android.os.Looper;

import com.jalsanor.gopro.activity.ActivityMessageHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorImpl implements Executor {

    public final int kind;
    public final Object target;

    public ExecutorImpl(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0: {
                Handler handler = ((Camera2Loader) target).backgroundHandler;
                // Runnables are dropped while the loader has no background handler.
                if (handler != null) {
                    handler.post(runnable);
                }
                return;
            }
            case 1: {
                ((ActivityMessageHandler) target).post(runnable);
                return;
            }
            default: {
                com.google.firebase.concurrent.h_2 task = new com.google.firebase.concurrent.h_2(runnable, 1);
                ((ExecutorService) target).execute(task);
                return;
            }
        }
    }

    public ExecutorImpl() {
        kind = 1;
        ActivityMessageHandler handler = new ActivityMessageHandler(Looper.getMainLooper(), 12, false);
        Looper.getMainLooper();
        target = handler;
    }
}
