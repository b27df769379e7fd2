/*
 * Thread base class whose subclasses supply their work through runTask.
 */
package ota.util;

public abstract class TaskThread extends Thread {
    public abstract void runTask();
}
