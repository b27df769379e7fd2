package sqlite;

import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden framework SQLiteDatabase methods, each looked up by reflection once, on first use. */
public final class FrameworkDatabaseMethods {
    /** SQLiteDatabase.getThreadSession(), or null where the platform does not have it. */
    public static final Lazy<Method> threadSessionMethod = LazyKt.lazy(new PhonePasswordDefaultsProvider(20));

    private FrameworkDatabaseMethods() {
    }
}
