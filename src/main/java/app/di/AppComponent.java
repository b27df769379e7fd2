/*
 * Application-wide Hilt component holding the providers that view models and activities pull their
 * dependencies from. The constructor takes the PermissionHelper, whose target field other code
 * casts to the application object, and the application context module. It then creates one
 * provider per binding index. Most come from ValueUtils.providerOf with this component and an
 * index. Four are wrapped in DoubleCheck, so each of those creates its object once and returns
 * that same object afterwards. ActivityComponent, ViewModelComponent and BindingProvider read
 * these public fields directly.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.entry.ProviderMarker;
import app.camera.callback.PermissionHelper;
import app.module.ModuleMarker;
import app.util2.ValueUtils;
import di.DialogLayoutUtils;

public final class AppComponent implements DialogLayoutUtils, ModuleMarker, ProviderMarker, GeneratedComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * BindingProvider casts its target field to Hilt_GoProApp wherever a view model needs the
     * application.
     */
    public final PermissionHelper appModule;
    /**
     * Provider field names do not tell what each yields. BindingProvider casts this one's result
     * to UserProfileApiService, for example, so check the casts there before relying on a name.
     */
    public final dagger.internal.Provider accountManager;
    public final dagger.internal.Provider cameraConfig;
    public final dagger.internal.Provider remoteSource;
    public final ApplicationContextModule appContext;
    public final dagger.internal.Provider analyticsTracker;
    public final dagger.internal.Provider configStore;
    public final dagger.internal.Provider chooseCountryHelper;
    public final AppComponent self = this;
    public final dagger.internal.Provider bindPhoneHelper;
    public final dagger.internal.Provider appHelper;
    public final dagger.internal.Provider clock;
    public final dagger.internal.Provider countryManager;
    public final dagger.internal.Provider deviceHelper;
    public final dagger.internal.Provider dataSource;
    public final dagger.internal.Provider deviceBinder;
    public final dagger.internal.Provider deviceManager;
    public final dagger.internal.Provider homeHelper;
    public final dagger.internal.Provider phoneSignUp;
    public final dagger.internal.Provider platformClient;
    public final dagger.internal.Provider playbackProvider;
    public final dagger.internal.Provider preferenceStore;
    public final dagger.internal.Provider profileHelper;
    public final dagger.internal.Provider profileStore;
    public final dagger.internal.Provider remoteFactory;
    public final dagger.internal.Provider repository;
    public final dagger.internal.Provider userPreferences;
    public final dagger.internal.Provider signUtils;
    public final dagger.internal.Provider dataRepo;
    public final dagger.internal.Provider signUpHelper;
    public final dagger.internal.Provider signUtilsProvider;
    public final dagger.internal.Provider videoDetailHelper;

    public AppComponent(PermissionHelper appModule, ApplicationContextModule appContext) {
        this.appModule = appModule;
        this.appContext = appContext;
        // The index, not the field name, picks the binding: signUtilsProvider is index 0 and
        // appHelper is index 4. Indices 0–22, 24 and 25 go through ValueUtils.providerOf, and
        // whether those cache their result depends on that method.
        this.appHelper = ValueUtils.providerOf(this, 4);
        this.deviceHelper = ValueUtils.providerOf(this, 3);
        this.preferenceStore = ValueUtils.providerOf(this, 2);
        this.signUtils = ValueUtils.providerOf(this, 1);
        this.signUtilsProvider = ValueUtils.providerOf(this, 0);
        this.signUpHelper = ValueUtils.providerOf(this, 8);
        this.videoDetailHelper = ValueUtils.providerOf(this, 9);
        this.homeHelper = ValueUtils.providerOf(this, 10);
        this.chooseCountryHelper = ValueUtils.providerOf(this, 7);
        this.deviceBinder = ValueUtils.providerOf(this, 6);
        this.bindPhoneHelper = ValueUtils.providerOf(this, 5);
        this.profileHelper = ValueUtils.providerOf(this, 12);
        this.platformClient = ValueUtils.providerOf(this, 11);
        this.profileStore = ValueUtils.providerOf(this, 13);
        this.remoteSource = ValueUtils.providerOf(this, 14);
        this.cameraConfig = ValueUtils.providerOf(this, 15);
        this.dataSource = ValueUtils.providerOf(this, 16);
        this.repository = ValueUtils.providerOf(this, 17);
        this.countryManager = ValueUtils.providerOf(this, 18);
        this.accountManager = ValueUtils.providerOf(this, 19);
        this.userPreferences = ValueUtils.providerOf(this, 22);
        this.phoneSignUp = ValueUtils.providerOf(this, 21);
        this.deviceManager = ValueUtils.providerOf(this, 20);
        this.remoteFactory = ValueUtils.providerOf(this, 25);
        this.playbackProvider = ValueUtils.providerOf(this, 24);
        // DoubleCheck caches the first get result. As a result, configStore (23), analyticsTracker
        // (26), clock (27) and dataRepo (28) hand the same instance to every view model that asks
        // for them.
        this.configStore = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 23));
        this.analyticsTracker = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 26));
        this.clock = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 27));
        this.dataRepo = dagger.internal.DoubleCheck.provider(new DependencyProvider(this, 28));
    }

    /**
     * An empty set means no value is bound for Hilt's fragment getContext flag, so Hilt applies
     * its default for that flag.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
