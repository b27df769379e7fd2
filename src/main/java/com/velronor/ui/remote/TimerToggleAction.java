package com.velronor.ui.remote;

import java.util.TimerTask;

import com.velronor.remote.RemoteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import service.RemoteService;
import service.ServiceTimerTask;

/**
 * branch 0 starts the periodic service task; any other value stops it.
 */
public final class TimerToggleAction implements Function0<Unit> {
    public final int branch;
    public final RemoteViewModel controller;

    public TimerToggleAction(RemoteViewModel controller, int branch) {
        this.branch = branch;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0 -> {
                // The new task is stored on the service so the stop branch can cancel it later.
                RemoteService service = this.controller.getService();
                // Runs immediately, then every 100 ms.
                TimerTask task = service.task = new ServiceTimerTask(service, 0);
                service.timer.schedule(task, 0L, 100L);
                return Unit.INSTANCE;
            }
            default -> {
                RemoteService service = this.controller.getService();
                // Stopping with no task running does nothing; the field is cleared so a later
                // start stores its own task.
                if (service.task != null) {
                    service.task.cancel();
                    service.task = null;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
