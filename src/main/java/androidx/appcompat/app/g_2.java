package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Context-available listener that the Hilt activity bases register in their constructors: once the
 * activity has a context it runs the activity's member injection (its inject() method, if it has one).
 * The int names which activity registered it.
 */
public final class g_2 implements OnContextAvailableListener {
    public final int tag;
    public final Object target;

    public g_2(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onContextAvailable(Context context) {
        Method inject;
        try {
            inject = target.getClass().getMethod("inject");
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            inject.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
