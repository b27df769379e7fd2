/*
 * Single-method callback handed a Play services Task through onResult.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public interface ResultCallback2 {
    void onResult(Task task);
}
