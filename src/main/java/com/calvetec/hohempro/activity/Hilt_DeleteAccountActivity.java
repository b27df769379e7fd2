/*
 * Base class for DeleteAccountActivity that sets up dependency injection. The constructor
 * registers a context-available listener. inject fills in the session manager and the profile use
 * case from the app component that sits behind the activity component. The component manager is
 * created lazily under double-checked locking and backs generatedComponent. In onCreate, when the
 * application is a ComponentHolder, a lifecycle holder from the manager receives the default
 * view-model creation extras, and onDestroy clears that value again.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import components.ComponentHolder;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import factories.BindDeviceLayout;
import managers.ActivityComponentManager;

public abstract class Hilt_DeleteAccountActivity extends BaseLibActivity implements ComponentHolder {
   public MultiTypeListener lifecycleComponent;
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Guards inject so the setters run at most once per activity instance.
    */
   public boolean injected = false;

   public Hilt_DeleteAccountActivity() {
      addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 18));
   }

   /** Member injection, run by the context-available listener: the session and the profile use case. */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The cast requires generatedComponent to return an ActivityComponent; any other
         // component throws ClassCastException here.
         app.di.AppComponent appComponent = ((app.di.ActivityComponent) this.generatedComponent()).appComponent;
         ((DeleteAccountActivity) this).setUserProfileManager((com.velronor.sign.utils.UserSessionManager) appComponent.signUtilsProvider.get());
         ((DeleteAccountActivity) this).setUseCase((user.profile.UserProfileUseCase) appComponent.preferenceStore.get());
      }
   }

   /**
    * Double-checked locking: the volatile field is read without the lock on the fast path. The
    * second null check inside the lock stops two threads that both saw null from each building a
    * manager.
    */
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager((Activity) this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is handed to BindDeviceLayout.getViewModelFactory, and every view
      // model this activity requests goes through the factory it returns.
      return BindDeviceLayout.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The lifecycle holder is only fetched when the application itself holds components;
      // otherwise lifecycleComponent stays null and onDestroy skips clearing it.
      if (this.getApplication() instanceof ComponentHolder) {
         MultiTypeListener component = this.getComponentManager().getLifecycleComponent();
         this.lifecycleComponent = component;
         // The extras are stored only when the holder is empty, so a value already held is kept.
         if (component.hasNoValue()) {
            this.lifecycleComponent.value = (MutableCreationExtras) this.getDefaultViewModelCreationExtras();
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      MultiTypeListener component = this.lifecycleComponent;
      if (component != null) {
         // Dropping the value means the holder no longer references this activity's creation
         // extras once it is destroyed.
         component.value = null;
      }

   }
}
