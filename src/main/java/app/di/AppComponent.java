package app.di;

import app.component.ComponentMarker;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.entry.ProviderMarker;
import app.camera.callback.PermissionHelper;
import app.module.ModuleMarker;
import app.util2.ValueUtils;

public final class AppComponent implements DialogLayoutUtils, ModuleMarker, ProviderMarker, ComponentMarker {
    /**
     * appModule.target is read by BindingProvider as the Hilt_GoProApp instance for many view
     * models.
     */
    public final PermissionHelper appModule;
    public final dagger.internal.o_2 accountManager;
    public final dagger.internal.o_2 cameraConfig;
    public final dagger.internal.o_2 remoteSource;
    public final ApplicationContextModule appContext;
    public final dagger.internal.o_2 analyticsTracker;
    public final dagger.internal.o_2 configStore;
    public final dagger.internal.o_2 chooseCountryHelper;
    /**
     * Refers to this same instance. It is set by its initializer, which runs before the
     * constructor body.
     */
    public final AppComponent self = this;
    public final dagger.internal.o_2 bindPhoneHelper;
    public final dagger.internal.o_2 appHelper;
    public final dagger.internal.o_2 clock;
    public final dagger.internal.o_2 countryManager;
    public final dagger.internal.o_2 deviceHelper;
    public final dagger.internal.o_2 dataSource;
    public final dagger.internal.o_2 deviceBinder;
    public final dagger.internal.o_2 deviceManager;
    public final dagger.internal.o_2 homeHelper;
    public final dagger.internal.o_2 phoneSignUp;
    public final dagger.internal.o_2 platformClient;
    public final dagger.internal.o_2 playbackProvider;
    public final dagger.internal.o_2 preferenceStore;
    public final dagger.internal.o_2 profileHelper;
    public final dagger.internal.o_2 profileStore;
    public final dagger.internal.o_2 remoteFactory;
    public final dagger.internal.o_2 repository;
    public final dagger.internal.o_2 userPreferences;
    public final dagger.internal.o_2 signUtils;
    public final dagger.internal.o_2 dataRepo;
    public final dagger.internal.o_2 signUpHelper;
    public final dagger.internal.o_2 signUtilsProvider;
    public final dagger.internal.o_2 videoDetailHelper;

    /**
     * Each provider receives this component and an index. The indices are assigned out of field
     * order, so keep each number with its field when moving lines.
     */
    public AppComponent(PermissionHelper appModule, ApplicationContextModule appContext) {
        this.appModule = appModule;
        this.appContext = appContext;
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
        // These four are built from DependencyProvider and passed through l_2.l, unlike the fields
        // above. Their numbers, 23 and 26 to 28, continue the same index sequence.
        this.configStore = dagger.internal.l_2.l(new DependencyProvider(this, 23));
        this.analyticsTracker = dagger.internal.l_2.l(new DependencyProvider(this, 26));
        this.clock = dagger.internal.l_2.l(new DependencyProvider(this, 27));
        this.dataRepo = dagger.internal.l_2.l(new DependencyProvider(this, 28));
    }
}
