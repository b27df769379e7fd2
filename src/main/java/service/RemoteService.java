package service;

import java.util.Timer;
import java.util.TimerTask;

/** Runs the remote control's periodic send task on its own timer thread; one task at a time. */
public class RemoteService {
    public final Timer timer = new Timer("RemoteService", true);
    public TimerTask task;
}
