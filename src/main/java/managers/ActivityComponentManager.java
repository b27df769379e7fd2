package managers;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.SingletonHolder;
import appcore.MultiTypeListener;
import com.jalsanor.gopro.Hilt_GoProApp;

/**
 * Builds and keeps the component of one activity. The activity-retained part (SingletonHolder and
 * the holder of the view-model creation extras) lives in a ViewModel, so it survives configuration
 * changes; the activity component itself is rebuilt for each activity instance.
 */
public final class ActivityComponentManager {
    private final Activity activity;
    private final Object lock = new Object();
    private volatile ActivityComponent component;
    private Retained retained;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    /** The application's singleton component; the application must be the GoProApp. */
    public static AppComponent appComponentOf(Application application) {
        if (!(application instanceof Hilt_GoProApp)) {
            throw new IllegalStateException("Components are only available in the GoProApp application, found: "
                    + application.getClass());
        }
        return (AppComponent) ((Hilt_GoProApp) application).componentManager.getComponent();
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    if (activity.getApplication() == null) {
                        throw new IllegalStateException("The component is not available before the activity is attached to the application.");
                    }
                    Retained state = retained();
                    component = new ActivityComponent(state.appComponent, state.singletonHolder, activity);
                }
            }
        }
        return component;
    }

    /** Holder of the view-model creation extras, kept across configuration changes. */
    public MultiTypeListener getSavedStateHolder() {
        return retained().stateHolder;
    }

    private Retained retained() {
        if (retained == null) {
            AppComponent appComponent = appComponentOf(activity.getApplication());
            if (activity instanceof ComponentActivity) {
                ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return (T) new Retained(appComponent);
                    }
                };
                retained = new ViewModelProvider(((ComponentActivity) activity).getViewModelStore(), factory)
                        .get(Retained.class);
            } else {
                retained = new Retained(appComponent);
            }
        }
        return retained;
    }

    public Object getComponent() {
        return generatedComponent();
    }


    public MultiTypeListener getLifecycleComponent() {
        return getSavedStateHolder();
    }

    public MultiTypeListener getListener() {
        return getSavedStateHolder();
    }

    public MultiTypeListener getMultiTypeListener() {
        return getSavedStateHolder();
    }

    public MultiTypeListener getStateHolder() {
        return getSavedStateHolder();
    }



    /** The activity-retained part of the component graph. */
    public static final class Retained extends ViewModel {
        public final AppComponent appComponent;
        public final SingletonHolder singletonHolder;
        public final MultiTypeListener stateHolder;

        public Retained(AppComponent appComponent) {
            this.appComponent = appComponent;
            this.singletonHolder = new SingletonHolder(appComponent);
            this.stateHolder = new MultiTypeListener(29, false);
        }
    }
}
