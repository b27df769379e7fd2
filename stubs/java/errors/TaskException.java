// Stub: stands in for OkServer's download error (com.lzy.okgo/okserver is not served).
package errors;

public class TaskException extends Exception {
    public TaskException(String message) {
        super(message);
    }
}
