/*
 * Base class for RegisterActivity that performs member injection once. A context-available
 * listener is registered in the constructor. inject then takes the app component from the activity
 * component and sets BaseActivity's signUtils to the session manager it provides.
 */
package com.calvetec.hohempro.activity;

import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.hohempro.base.BaseActivity;
import app.di.ActivityComponent;
import app.di.AppComponent;
import user.profile.UserProfileUseCase;

public abstract class Hilt_RegisterActivity extends BaseActivity {
   /**
    * Flipped to true first, so inject does its work once no matter how often it is called.
    */
   public boolean injected = false;

   public Hilt_RegisterActivity() {
      addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 21));
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         // The generated component must be the activity component; any other component makes the
         // cast below throw ClassCastException.
         Object injector = this.generatedComponent();
         BaseActivity activity = (RegisterActivity) this;
         AppComponent appComponent = ((ActivityComponent) injector).appComponent;
         // Only signUtils is assigned; each provider get() call is made on the app component
         // reached through the cast above.
         activity.signUtils = (UserSessionManager) appComponent.signUtilsProvider.get();
         UserProfileUseCase userProfileUseCase = (UserProfileUseCase) appComponent.preferenceStore.get();
         UserSessionManager sessionManager = (UserSessionManager) appComponent.signUtilsProvider.get();
      }

   }
}
