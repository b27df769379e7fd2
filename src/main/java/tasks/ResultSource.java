package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The producing side of a gms Task; here it is failed when the pending request is dropped. */
public class ResultSource {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void setFailure(Exception e) {
        source.trySetException(e);
    }
}
