package manager;

import android.app.Application;
import android.content.Context;

import app.callback.CallbackDispatcher;
import app.camera.callback.PermissionHelper;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.di.AppComponent;

/**
 * Holds the application's singleton component. The dispatcher it is given carries the application
 * as its target; the component is built from it on first use and kept for the life of the process.
 */
public final class ActivityComponentManager2 {
    private final CallbackDispatcher supplier;
    private final Object lock = new Object();
    private volatile Object component;

    public ActivityComponentManager2(CallbackDispatcher supplier) {
        this.supplier = supplier;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Application application = (Application) supplier.target;
                    Context context = application;
                    component = new AppComponent(new PermissionHelper(application, 0), new ApplicationContextModule(context));
                }
            }
        }
        return component;
    }
}
