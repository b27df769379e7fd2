package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The producing side of a gms Task: completes it with a result or a failure, once. */
public class ResultSource<T> {
    private final TaskCompletionSource<T> source = new TaskCompletionSource<>();

    public Task<T> getTask() {
        return source.getTask();
    }

    public void setResult(T result) {
        source.trySetResult(result);
    }

    public void setFailure(Exception e) {
        source.trySetException(e);
    }
}
