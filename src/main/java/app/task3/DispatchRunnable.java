/*
 * A Runnable that carries a target and a payload and performs one of four actions chosen by
 * classId. It can release a latch once a task result is read, run a callable into a Completer,
 * store a filter request on a render manager, or set a message text view. The two-argument
 * constructor always builds the callable case.
 */
package app.task3;

import android.widget.TextView;

import com.calvetec.hohempro.baselib.R;

import app.push.PushClickHandler;

import app.render2.RenderManager;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.task2.Completer;

import effect.FilterRequest;

public final class DispatchRunnable implements Runnable {
    public final int classId;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int i, Object target, Object payload) {
        this.classId = i;
        this.target = target;
        this.payload = payload;
    }

    public DispatchRunnable(Completer completer, Callable callable) {
        this.classId = 1;
        this.payload = completer;
        this.target = callable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // classId selects the action to run
        switch (this.classId) {
            case 0:
                // Runs under the handler's own lock. If the task holds an exception, getResult
                // throws it wrapped, and the latch is then not counted down.
                synchronized (((TaskCompletionHandler) this.target).lock) {
                    EmojiInitializer emojiInitializer = (EmojiInitializer) ((TaskCompletionHandler) this.target).listener;
                    ((Task) this.payload).getResult();
                    ((CountDownLatch) emojiInitializer.target).countDown();
                    return;
                }
            case 1: {
                Completer completer = (Completer) this.payload;
                try {
                    completer.complete(((Callable) this.target).call());
                } catch (Exception e) {
                    // Any exception from call is passed to fail instead of escaping run.
                    completer.fail(e);
                }
                return;
            }
            case 2:
                ((RenderManager) this.target).pendingRequest = (FilterRequest) this.payload;
                return;
            // Every classId other than 0, 1 or 2 lands here.
            default:
                ((TextView) ((PushClickHandler) this.target).activity.findViewById(R.id.mfr_tv_message)).setText((String) this.payload);
                return;
        }
    }
}
