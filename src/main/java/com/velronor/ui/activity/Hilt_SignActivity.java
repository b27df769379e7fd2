/*
 * Creates one ActivityComponentManager for the activity on first use, hands out its generated
 * component, and wraps the default ViewModel factory through BindDeviceLayout. On create, if the
 * application is a ComponentHolder, it takes a holder from the manager and fills it with the
 * default creation extras when it is empty; on destroy it clears that value. The constructor
 * registers a context-available listener.
 */
package com.velronor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.g_2;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.MutableCreationExtras;

import appcore.MultiTypeListener;

import bl.BindDeviceLayout;

import com.calvetec.hohempro.baselib.base.BaseComponentActivity;

import components.ComponentHolder;

public abstract class Hilt_SignActivity extends BaseComponentActivity
    implements ComponentHolder {

  /**
   * Volatile so the unlocked first check in componentManager() sees a manager fully built by
   * another thread.
   */
  public volatile managers.ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public MultiTypeListener viewModel;
  public boolean injected = false;

  public Hilt_SignActivity() {
    addOnContextAvailableListener(new g_2(this, 26));
  }

  public final managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock stops two threads that both saw null from building two
        // managers.
        if (componentManager == null) {
          componentManager = new managers.ActivityComponentManager(
              (Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return BindDeviceLayout.createViewModelFactory( this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Otherwise viewModel stays null, which is why onDestroy checks it.
    if (getApplication() instanceof ComponentHolder) {
      viewModel = componentManager().getSavedStateHolder();

      if (viewModel.hasNoValue()) {
        viewModel.value = (MutableCreationExtras) getDefaultViewModelCreationExtras();
      }

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModel != null) {
      viewModel.value = null;
    }
  }

}
