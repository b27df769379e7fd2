/*
 * A checked exception that carries a message together with the cause it wraps.
 */
package app.hybrid;

public final class WrappedPushException extends Exception {
    public WrappedPushException(String message, Throwable cause) {
        super(message, cause);
    }
}
