/*
 * Holds one DispatchTask, which is created when this class loads and shared by all callers.
 */
package app.camera;

import app.task.DispatchTask;

@SuppressWarnings("ALL")
public abstract class HelperHolder {
    public static final DispatchTask helper = new DispatchTask();
}
