package androidx.privacysandbox.ads.adservices.measurement;

import java.util.concurrent.Executor;

import app.threading.MainThreadDispatcher;

/** Executor group; kind 1 runs each task on the main thread through {@link MainThreadDispatcher}. */
public final class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        MainThreadDispatcher.getInstance().post(command);
    }
}
