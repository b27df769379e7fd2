package app.player;

import app.hybrid.TaskDispatcher;

public abstract class Constants {
    /**
     * A single shared dispatcher, created on class initialization and backed by a DataQueue.
     */
    public static final TaskDispatcher client = new TaskDispatcher(new DataQueue());
}
