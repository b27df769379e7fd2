/*
 * A Runnable that carries one call's outcome to its Callback so delivery can happen later, on
 * whichever thread runs it. run hands the stored payload to a static method of the call class.
 */
package retrofit2;

// Delivers a response (kind 0) or a failure to the callback.
public final class l_2 implements Runnable {
    /**
     * The kind: 0 means the payload is cast to Response, and any other value means it is cast to
     * Throwable, so a payload of the wrong type throws ClassCastException in run.
     */
    public final int l;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 I;
    public final Callback o;
    public final Object a;

    public l_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object payload, int kind) {
        this.l = kind;
        this.I = call;
        this.o = callback;
        this.a = payload;
    }

    @Override
    public final void run() {
        switch (this.l) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.I(this.I, this.o, (Response) this.a);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.l(this.I, this.o, (Throwable) this.a);
                return;
        }
    }
}
