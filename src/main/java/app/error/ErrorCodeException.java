/*
 * Unchecked exception that carries an integer error code along with its message.
 */
package app.error;

public final class ErrorCodeException extends RuntimeException {
    private int errorCode;

    public ErrorCodeException(int i, String exceptionName) {
        super(exceptionName);
        errorCode = i;
    }
}
