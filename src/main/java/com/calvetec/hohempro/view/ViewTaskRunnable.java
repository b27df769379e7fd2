package com.calvetec.hohempro.view;

import app.moment.BaseMoment;

/** Delayed step posted on a handler; kind 14 runs the next queued command of a moment. */
public final class ViewTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BaseMoment) target).handleCommand();
    }
}
