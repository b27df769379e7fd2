/*
 * A single Provider class that builds any of the 29 Hilt view models, chosen by an index fixed at
 * construction. ViewModelComponent creates one instance per index 0–28. get switches on that
 * index, pulls each constructor argument from AppComponent's providers, casts it to the needed
 * type and constructs the view model, returning a new one on every call. View models that need
 * per-instance state read the SavedStateHandle held by the owning ViewModelComponent. Those that
 * need the application read AppComponent's PermissionHelper target.
 */
package app.di;

import app.network.api.UpgradeApi;
import api.AccountApiService;
import api.ApiService;
import api.BindDeviceService;
import api.CommunityVideoService;
import api.DownloadService;
import api.OrderApi;
import api.SupportApi;
import api.UpdateApi;
import api.UserProfileApiService;
import api.UserService;
import app.util3.AppUtils;
import com.jalsanor.gopro.Hilt_GoProApp;
import com.velronor.ble.upgrade.FirmwareUpgradeViewModel;
import com.velronor.moment.solnenix.SolneNixStyleViewModel;
import com.velronor.otherplatform.WechatLogin;
import com.velronor.sign.utils.UserSessionManager;
import com.velronor.ui.binddevice.vm.BindDeviceViewModel;
import com.velronor.ui.binddevice.vm.BindStatusViewModel;
import com.velronor.ui.countrymanage.CountryManager;
import com.velronor.ui.sign.signin.email.EmailSignInViewModel;
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel;
import com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler;
import com.velronor.ui.sign.signup.email.EmailSignUpViewModel;
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel;
import com.calvetec.app.main.home.VideoFavoriteManager;
import user.profile.UserProfileUseCase;
import androidx.lifecycle.SavedStateHandle;

public final class BindingProvider implements dagger.internal.Provider {
    /**
     * This is the same object as viewModelComponent.appComponent, because ViewModelComponent
     * passes its own appComponent into both places.
     */
    public final AppComponent appComponent;
    /**
     * Supplies the SavedStateHandle, held in its viewModelStoreOwner field, to the cases that take
     * one: 8, 10, 12, 21 and 28.
     */
    public final ViewModelComponent viewModelComponent;
    /**
     * Selects the switch case in get. Valid values are 0–28, in the same order as the keys in
     * ViewModelComponent.getHiltViewModelMap.
     */
    public final int caseIndex;
    public BindingProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int index) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.caseIndex = index;
    }
    @Override
    public final Object get() {
        ViewModelComponent vmComp = this.viewModelComponent;
        AppComponent appComp = this.appComponent;
        int index = this.caseIndex;
        // Each index builds one view model with its dependencies.
        switch (index) {
            case 0: {
                // The casts decide correctness. preferenceStore must yield a UserProfileUseCase
                // and signUtils a UserSessionManager, or ClassCastException is thrown before any
                // view model exists.
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                return new com.calvetec.app.main.preferences.PreferencesViewModel(useCase, sessionManager);
            }
            case 1: {
                // Built with no arguments, then its two service fields are set by hand. Both are
                // assigned before the return, so code receiving the view model sees them already
                // filled.
                com.velronor.camera.view.beauty.BeautyFilterViewModel viewModel = new com.velronor.camera.view.beauty.BeautyFilterViewModel();
                // Reaches AppComponent through the view-model component, which is the same
                // AppComponent as appComp.
                AppComponent parentComp = vmComp.appComponent;
                viewModel.remoteFilterService = (OrderApi) parentComp.cameraConfig.get();
                viewModel.localFilterService = (DownloadService) parentComp.dataSource.get();
                return viewModel;
            }
            case 2: {
                BindDeviceService service = (BindDeviceService) appComp.repository.get();
                return new com.velronor.ui.binddevice.vm.BindDeviceViewModel2(service);
            }
            case 3: {
                BindDeviceService service = (BindDeviceService) appComp.repository.get();
                // The application object is the PermissionHelper's target cast to Hilt_GoProApp,
                // and checkProvidesResult is called on it before it is passed on. Every case that
                // needs the app repeats this pattern.
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new BindDeviceViewModel(service, app);
            }
            case 4: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                // Uses signUtilsProvider (index 0), not signUtils (index 1), for its
                // UserSessionManager. Cases 4, 5, 9 and 23 read signUtilsProvider and the others
                // read signUtils, so the two groups may receive different objects.
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtilsProvider.get();
                return new ui.signin.verify.SignInViewModel(app, sessionManager);
            }
            case 5: {
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtilsProvider.get();
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel(countryManager, profileService, sessionManager, app);
            }
            case 6: {
                BindDeviceService service = (BindDeviceService) appComp.repository.get();
                return new BindStatusViewModel(service);
            }
            case 7: {
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel(profileService, countryManager, app);
            }
            case 8: {
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                // Dependencies are fetched in any order; only the constructor's parameter order
                // matters, and here the SavedStateHandle goes first.
                SavedStateHandle owner = vmComp.viewModelStoreOwner;
                return new ChooseInterestHandler(owner, app, sessionManager, profileService);
            }
            case 9: {
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtilsProvider.get();
                CommunityVideoService videoService = (CommunityVideoService) vmComp.appComponent.remoteSource.get();
                // A new VideoFavoriteManager is made for each view model over the remoteSource
                // service. Any state it holds is therefore not shared with the managers built in
                // cases 15 and 17.
                VideoFavoriteManager favoriteManager = new VideoFavoriteManager(videoService);
                return new com.calvetec.app.main.videodetial.VideoDetailViewModel(sessionManager, favoriteManager);
            }
            case 10: {
                SavedStateHandle owner = vmComp.viewModelStoreOwner;
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                return new editprofile.EditProfileViewModel(owner, useCase, profileService);
            }
            case 11: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                WechatLogin login = (WechatLogin) appComp.platformClient.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                AccountApiService accountService = (AccountApiService) appComp.deviceManager.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                // The constructor order is app, login, session, country, use case, account,
                // profile, not the order the values were fetched in. Cases 19 and 20 pass their
                // seven dependencies in this same order.
                return new EmailSignInViewModel(app, login, sessionManager, countryManager, useCase, accountService, profileService);
            }
            case 12: {
                SavedStateHandle owner = vmComp.viewModelStoreOwner;
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                AccountApiService accountService = (AccountApiService) appComp.deviceManager.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                return new EmailSignUpViewModel(owner, app, accountService, useCase, sessionManager);
            }
            case 13: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                // configStore is DoubleCheck-wrapped, so this UpdateApi is the same instance case
                // 26 receives.
                UpdateApi updateApi = (UpdateApi) appComp.configStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                return new com.velronor.ui.sign.signup.profile.ProfileViewModel(app, profileService, updateApi, sessionManager, useCase);
            }
            case 14: {
                // analyticsTracker is DoubleCheck-wrapped and cast to UpgradeApi, so cases 14 and
                // 15 share one instance.
                UpgradeApi upgradeApi = (UpgradeApi) appComp.analyticsTracker.get();
                DownloadService downloadService = (DownloadService) appComp.dataSource.get();
                return new FirmwareUpgradeViewModel(upgradeApi, downloadService);
            }
            case 15: {
                UpgradeApi upgradeApi = (UpgradeApi) appComp.analyticsTracker.get();
                // remoteSource is read twice: once straight from appComp for the view model
                // itself, and once through vmComp for the new VideoFavoriteManager. Both reads hit
                // the same provider field, but whether they return one object depends on that
                // provider.
                CommunityVideoService videoService = (CommunityVideoService) appComp.remoteSource.get();
                CommunityVideoService videoService2 = (CommunityVideoService) vmComp.appComponent.remoteSource.get();
                VideoFavoriteManager favoriteManager = new VideoFavoriteManager(videoService2);
                return new com.calvetec.app.main.home.HomeViewModel(upgradeApi, videoService, favoriteManager);
            }
            case 16: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new com.velronor.ui.activity.image.ImageViewModel(app);
            }
            case 17: {
                CommunityVideoService videoService = (CommunityVideoService) vmComp.appComponent.remoteSource.get();
                VideoFavoriteManager favoriteManager = new VideoFavoriteManager(videoService);
                return new com.calvetec.app.main.mine.UserVideoViewModel(favoriteManager);
            }
            case 18: {
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                return new com.calvetec.app.main.mine.UserProfileViewModel(useCase);
            }
            case 19: {
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                AccountApiService accountService = (AccountApiService) appComp.deviceManager.get();
                WechatLogin login = (WechatLogin) appComp.platformClient.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new PhoneVerifyCodeViewModel(app, login, sessionManager, countryManager, useCase, accountService, profileService);
            }
            case 20: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                AccountApiService accountService = (AccountApiService) appComp.deviceManager.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                WechatLogin login = (WechatLogin) appComp.platformClient.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                return new com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel(app, login, sessionManager, countryManager, useCase, accountService, profileService);
            }
            case 21: {
                SavedStateHandle owner = vmComp.viewModelStoreOwner;
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                ApiService apiService = (ApiService) appComp.profileHelper.get();
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                return new SignUpPhoneViewModel(owner, app, apiService, profileService, countryManager, useCase, sessionManager);
            }
            case 22: {
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                return new com.calvetec.hohempro.activity.vm.ProfileViewModel(useCase, sessionManager);
            }
            case 23: {
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtilsProvider.get();
                // clock is DoubleCheck-wrapped and yields a UserService here, so every
                // UserProfileViewModel built from this case shares it.
                UserService userService = (UserService) appComp.clock.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                return new com.calvetec.hohempro.activity.vm.UserProfileViewModel(sessionManager, userService, useCase);
            }
            case 24: {
                // dataRepo is DoubleCheck-wrapped and yields the SupportApi. dataSource gives the
                // same DownloadService type that cases 1 and 14 use.
                SupportApi supportApi = (SupportApi) appComp.dataRepo.get();
                DownloadService downloadService = (DownloadService) appComp.dataSource.get();
                return new SolneNixStyleViewModel(supportApi, downloadService);
            }
            case 25:
                // The only case that builds its view model with no dependencies.
                return new com.velronor.remote.RemoteViewModel();
            case 26: {
                UserProfileApiService profileService = (UserProfileApiService) appComp.accountManager.get();
                UpdateApi updateApi = (UpdateApi) appComp.configStore.get();
                CountryManager countryManager = (CountryManager) appComp.countryManager.get();
                UserProfileUseCase useCase = (UserProfileUseCase) appComp.preferenceStore.get();
                UserSessionManager sessionManager = (UserSessionManager) appComp.signUtils.get();
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new com.velronor.ui.userprofile.UserProfileViewModel(profileService, updateApi, countryManager, useCase, sessionManager, app);
            }
            case 27: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                return new com.velronor.camera.fragment.guides.GuideViewModel(app);
            }
            case 28: {
                Hilt_GoProApp app = (Hilt_GoProApp) appComp.appModule.target;
                AppUtils.checkProvidesResult(app);
                SavedStateHandle owner = vmComp.viewModelStoreOwner;
                // Takes app first and the SavedStateHandle second, the reverse of cases 8, 10, 12
                // and 21, which put the handle first.
                return new com.velronor.ui.video.VideoPlayerViewModel(app, owner);
            }
            default:
                // Reached only if a BindingProvider was built with an index outside 0–28; the
                // error carries that index.
                throw new AssertionError(index);
        }
    }
}
