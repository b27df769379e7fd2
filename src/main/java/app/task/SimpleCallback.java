/*
 * Cancellation callback; DispatchTask kind 1 relays a continuation's cancellation through it.
 */
package app.task;

public interface SimpleCallback {
    void onCanceled();
}
