package component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponent;
import app.di.FragmentInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the component of one fragment from the component of the activity it is attached to.
 */
public final class ActivityComponentManager2 {
    private final Fragment fragment;
    private volatile FragmentInjector component;

    public ActivityComponentManager2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("The fragment's component is not available before it is attached: " + fragment);
                    }
                    if (!(activity instanceof GeneratedComponentManager)) {
                        throw new IllegalStateException("The fragment's activity holds no component: " + activity.getClass());
                    }
                    ActivityComponent activityComponent = (ActivityComponent) ((GeneratedComponentManager<?>) activity).generatedComponent();
                    component = new FragmentInjector(activityComponent.appComponent, activityComponent);
                }
            }
        }
        return component;
    }

    /** The activity under a chain of context wrappers, or null when there is none. */
    public static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
