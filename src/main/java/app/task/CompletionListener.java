package app.task;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Relay of a task chain, run on {@link #executor}. As a continuation relay, {@link #delegate} is the
 * continuation and the outcome of the task it produced completes {@link #result}. As a success or
 * cancel relay, {@link #delegate} is the lock and {@link #successListener} the listener it calls.
 */
public final class CompletionListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener, SimpleCallback {
    public final Executor executor;
    public final Object delegate;
    public Object successListener;
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>(cancellation.getToken());

    public CompletionListener(Executor executor, Object delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    public CompletionListener(Executor executor, SimpleCallback callback) {
        this.executor = executor;
        this.delegate = new Object();
        this.successListener = callback;
    }

    @Override
    public void onSuccess(Object value) {
        if (successListener instanceof OnSuccessListener) {
            synchronized (delegate) {
                ((OnSuccessListener<Object>) successListener).onSuccess(value);
            }
            return;
        }
        result.trySetResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.trySetException(e);
    }

    @Override
    public void onCanceled() {
        if (successListener instanceof SimpleCallback) {
            synchronized (delegate) {
                ((SimpleCallback) successListener).onCanceled();
            }
            return;
        }
        cancellation.cancel();
    }
}
