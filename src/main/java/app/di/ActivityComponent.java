/*
 * Activity-scoped Hilt component built around a single Activity, plus the app-wide AppComponent
 * and SingletonHolder it reads from. It serves Hilt's view-model factory in two steps.
 * getViewModelKeys names the 29 view-model classes that are built by injection.
 * getViewModelComponentBuilder returns a builder whose build creates a ViewModelComponent carrying
 * the same AppComponent and SingletonHolder plus that view model's SavedStateHandle.
 * provideCloudConfig is a separate per-call factory that pairs the Activity with a remote service
 * taken from AppComponent.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponent;
import app.controller.ControllerListener;
import app.camera.controller.MarkerInterface;
import app.entry.ResultListener;
import app.home.HomeMarkerOne;
import app.home.HomeMarkerTwo;
import api.RemoteService;
import app.signin.SignInMarker;
import app.ui.UiMarker;
import app.viewmodel2.ViewModelCallback;
import app.viewmodel2.ViewModelListener;
import com.jalsanor.gopro.activity.GoproActivityMarker;
import com.google.common.collect.ImmutableMap;
import com.velronor.ble.upgrade.FirmwareUpgradeComponent;
import com.velronor.cloudconfig.CloudConfigManager;
import com.velronor.hohemjoy.wxapi.WxEntryMarker;
import com.velronor.moment.solnenix.PreviewMarker;
import com.velronor.moment.solnenix.SelectionMarker;
import com.velronor.moudle.camera.activity.CameraTag;
import com.velronor.remote.remoteactivity.RemoteActivityCallback;
import com.velronor.remote.remoteactivity.RemoteMarker;
import com.velronor.ui.activity.image.ImageListener;
import com.velronor.ui.binddevice.BindDeviceObserver;
import com.velronor.ui.userprofile.UserProfileMarker;
import com.velronor.ui.video.VideoPlaybackListener;
import com.velronor.ui.webview.WebViewMarker;
import com.calvetec.app.main.mine.MineListener;
import com.calvetec.app.main.preferences.PreferencesListener;
import com.calvetec.app.main.videodetial.VideoDetailListener;
import com.calvetec.hohempro.activity.ActivityEntryPoint;
import com.calvetec.hohempro.activity.ActivityListener;
import com.calvetec.hohempro.activity.ActivityMarker;
import com.calvetec.hohempro.activity.ListenerMarker;
import com.calvetec.hohempro.activity.MarkerInterfaceOne;
import com.calvetec.hohempro.activity.MarkerInterfaceTwo;
import com.calvetec.hohempro.activity.ScrollStateMarker;
import com.calvetec.hohempro.activity.ServiceMarker;

public final class ActivityComponent implements UiMarker, GoproActivityMarker, FirmwareUpgradeComponent, WxEntryMarker, SelectionMarker, PreviewMarker, CameraTag, HomeMarkerOne, HomeMarkerTwo, RemoteMarker, RemoteActivityCallback, SignInMarker, ImageListener, BindDeviceObserver, UserProfileMarker, VideoPlaybackListener, WebViewMarker, MineListener, PreferencesListener, VideoDetailListener, ActivityListener, ActivityMarker, MarkerInterfaceOne, MarkerInterfaceTwo, ScrollStateMarker, ListenerMarker, ServiceMarker, ActivityEntryPoint, MarkerInterface, ControllerListener, ViewModelListener, ViewModelCallback, ResultListener, GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Shared app-wide providers, passed unchanged to every ViewModelComponent this component
     * builds.
     */
    public final AppComponent appComponent;
    /**
     * The Activity this component serves; in this class only provideCloudConfig reads it.
     */
    public final Activity activity;
    public final ActivityComponent self = this;
    /**
     * Handed to each ViewModelComponent's constructor alongside appComponent.
     */
    public final SingletonHolder singletonComponent;
    public ActivityComponent(AppComponent appComponent, SingletonHolder singletonHolder, Activity activity) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonHolder;
        this.activity = activity;
    }
    
    /**
     * Builds the set of injectable view-model classes as a map whose values are all TRUE, so only
     * the keys carry meaning. The 29 names and their order match the keys of
     * ViewModelComponent.getHiltViewModelMap, so every class listed here also has a provider
     * there. Adding a view model means adding it to both maps.
     */
    public final java.util.Map<Class<?>, Boolean> buildClassNameMap() {
        // The expected size of 29 equals the entry count, so the builder never has to grow. A
        // duplicate key would make build throw instead of silently keeping one entry.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(29);
        Boolean flag = Boolean.TRUE;
        // Keys are the class names of the view models that can be created.
        builder.put("com.calvetec.app.main.preferences.PreferencesViewModel", flag);
        builder.put("com.velronor.camera.view.beauty.BeautyFilterViewModel", flag);
        builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel2", flag);
        builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel", flag);
        builder.put("ui.signin.verify.SignInViewModel", flag);
        builder.put("com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel", flag);
        builder.put("com.velronor.ui.binddevice.vm.BindStatusViewModel", flag);
        builder.put("com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel", flag);
        builder.put("com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler", flag);
        builder.put("com.calvetec.app.main.videodetial.VideoDetailViewModel", flag);
        builder.put("editprofile.EditProfileViewModel", flag);
        builder.put("com.velronor.ui.sign.signin.email.EmailSignInViewModel", flag);
        builder.put("com.velronor.ui.sign.signup.email.EmailSignUpViewModel", flag);
        builder.put("com.velronor.ui.sign.signup.profile.ProfileViewModel", flag);
        builder.put("com.velronor.ble.upgrade.FirmwareUpgradeViewModel", flag);
        builder.put("com.calvetec.app.main.home.HomeViewModel", flag);
        builder.put("com.velronor.ui.activity.image.ImageViewModel", flag);
        builder.put("com.calvetec.app.main.mine.UserVideoViewModel", flag);
        builder.put("com.calvetec.app.main.mine.UserProfileViewModel", flag);
        builder.put("com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel", flag);
        builder.put("com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel", flag);
        builder.put("com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel", flag);
        builder.put("com.calvetec.hohempro.activity.vm.ProfileViewModel", flag);
        builder.put("com.calvetec.hohempro.activity.vm.UserProfileViewModel", flag);
        builder.put("com.velronor.moment.solnenix.SolneNixStyleViewModel", flag);
        builder.put("com.velronor.remote.RemoteViewModel", flag);
        builder.put("com.velronor.ui.userprofile.UserProfileViewModel", flag);
        builder.put("com.velronor.camera.fragment.guides.GuideViewModel", flag);
        builder.put("com.velronor.ui.video.VideoPlayerViewModel", flag);
        // The finished map is wrapped in a LazyClassKeyMap before it is returned.
        ImmutableMap<String, Boolean> map = builder.build();
        // The keys stay strings, so building the map does not need any Class objects, while
        // callers still look entries up by Class.
        return dagger.internal.LazyClassKeyMap.of(map);
    }
    
    /**
     * Each call makes a new CloudConfigManager for this Activity and fills its remoteService field
     * from AppComponent's bindPhoneHelper provider, cast to RemoteService. If that provider yields
     * another type, the cast throws ClassCastException before the manager is returned.
     */
    public final CloudConfigManager provideCloudConfig() {
        CloudConfigManager manager = new CloudConfigManager(this.activity);
        manager.remoteService = (RemoteService) this.appComponent.bindPhoneHelper.get();
        return manager;
    }

    /**
     * Rebuilds the map through buildClassNameMap on every call; nothing is cached.
     */
    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        return buildClassNameMap();
    }

    /** Builds one view-model component per view model, with the handle Hilt's factory gives it. */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // The anonymous builder keeps only the last SavedStateHandle it was given. If build runs
        // before savedStateHandle, the component gets a null handle, and view models that take it,
        // such as EditProfileViewModel at index 10, receive null.
        return new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
            private androidx.lifecycle.SavedStateHandle handle;

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
                handle = savedStateHandle;
                return this;
            }

            // The ViewModelLifecycle is accepted to satisfy the builder contract but is not
            // stored, so nothing built here can reach it.
            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Each build makes a new ViewModelComponent, and with it a fresh set of 29
                // BindingProviders.
                return new ViewModelComponent(appComponent, singletonComponent, handle);
            }
        };
    }
}
