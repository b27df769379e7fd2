/*
 * Injects the user session manager into a SupportActivity from the generated component, at most
 * once per instance because of the injectionDone guard.
 */
package com.calvetec.hohempro.activity;

import app.di.ActivityComponent;
import app.di.AppComponent;
import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.hohempro.base.BaseActivity;

public abstract class BaseInjectedActivity extends BaseActivity {
    public boolean injectionDone;

    @Override
    public final void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ActivityEntryPoint activityEntryPoint = (ActivityEntryPoint) generatedComponent();
            // This only works when the runtime class is SupportActivity or a subclass of it; any
            // other subclass fails here with a ClassCastException.
            SupportActivity supportActivity = (SupportActivity) this;
            AppComponent appComponent = ((ActivityComponent) activityEntryPoint).appComponent;
            supportActivity.signUtils = (UserSessionManager) appComponent.signUtilsProvider.get();
            supportActivity.utils = (UserSessionManager) appComponent.signUtilsProvider.get();
        }
    }
}
