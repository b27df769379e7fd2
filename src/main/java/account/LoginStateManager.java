package account;

import android.app.Application;

import com.velronor.sign.utils.UserSessionManager;

import app.di.AppComponent;
import holder.ContextHolder;
import managers.ActivityComponentManager;

/**
 * Answers whether a user is signed in, from the session held by the application's component.
 */
public final class LoginStateManager {
    private static final LoginStateManager instance = new LoginStateManager();

    private LoginStateManager() {
    }

    public static LoginStateManager getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        Application application = ContextHolder.instance.application;
        if (application == null) {
            return false;
        }
        AppComponent component = ActivityComponentManager.appComponentOf(application);
        UserSessionManager session = (UserSessionManager) component.signUtilsProvider.get();
        return session.isLoggedIn();
    }
}
