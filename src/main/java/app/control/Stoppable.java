package app.control;

/** Something running that a posted task can stop (app.dispatch2.TaskRunnable kind 8). */
public interface Stoppable {
    void stop();
}
