package com.google.firebase.concurrent;

/**
 * Runnable wrapper that the shrinker merged here (app/firebase executor code); kind 1 hands a task
 * to an executor unchanged.
 */
public final class h_2 implements Runnable {
    public final Runnable task;
    public final int kind;

    public h_2(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
