/*
 * Base activity that sets up dependency injection and view-model support for WXEntryActivity. A
 * component manager is created lazily and shared. inject copies the sign-in use case from the app
 * component into the subclass once. onCreate fills the saved-state holder with this activity's
 * default creation extras, and onDestroy clears it.
 */
package com.velronor.hohemjoy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.g_2;

import appcore.MultiTypeListener;
import bl.BindDeviceLayout;
import components.ComponentHolder;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import managers.ActivityComponentManager;

public abstract class Hilt_WXEntryActivity extends AppCompatActivity implements ComponentHolder {

	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public Hilt_WXEntryActivity() {
		addOnContextAvailableListener(new g_2(this, 3));
	}

	/** Member injection, run by the context-available listener: the chat-app sign-in use case. */
	public void inject() {
		// The flag makes injection one-shot, so later calls leave the use case as it is.
		if (!injected) {
			injected = true;
			app.di.AppComponent appComponent = ((app.di.ActivityComponent) generatedComponent()).appComponent;
			((WXEntryActivity) this).setWxSignUseCase((com.velronor.otherplatform.WechatLogin) appComponent.platformClient.get());
		}
	}

	public final ActivityComponentManager getComponentManager() {
		// Double-checked locking on the volatile field means at most one manager is built, even if
		// several threads ask at once.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager((Activity) this);
				}
			}
		}

		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	public MultiTypeListener savedStateHolder;

	@Override
	public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return BindDeviceLayout.wrapFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs only when the application is a component holder; otherwise savedStateHolder
		// stays null and onDestroy skips the clear.
		if (getApplication() instanceof ComponentHolder) {
			savedStateHolder = getComponentManager().getSavedStateHolder();

			if (savedStateHolder.hasNoValue()) {
				MutableCreationExtras extrasBundle = (MutableCreationExtras) getDefaultViewModelCreationExtras();
				savedStateHolder.value = extrasBundle;
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (savedStateHolder != null) {
			savedStateHolder.value = null;
		}
	}
}
