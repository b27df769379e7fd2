/*
 * View-model-scoped Hilt component. A new one is created on each ViewModelComponentBuilder.build
 * call, holding the shared AppComponent and the view model's SavedStateHandle. Its constructor
 * makes 29 BindingProviders, one per index 0–28. getHiltViewModelMap hands those providers to
 * Hilt's factory keyed by view-model class name. When Hilt looks up a class, the matching
 * provider's get builds that view model, reading this component's handle where needed.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel2.ViewModelHolder;
import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponent implements ViewModelHolder, GeneratedComponent, dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * BindingProvider cases 1, 9, 15 and 17 read this field rather than their own appComponent
     * field; both hold the same object.
     */
    public final AppComponent appComponent;
    /**
     * Holds the SavedStateHandle given to the builder, which may be null. Cases 8, 10, 12, 21 and
     * 28 pass it to their view models.
     */
    public final SavedStateHandle viewModelStoreOwner;
    /**
     * Field names do not say which view model a provider builds; the index passed in the
     * constructor does. getHiltViewModelMap pairs each field with the class that its index builds.
     */
    public final BindingProvider preferencesFactory;
    public final BindingProvider beautyFactory;
    public final BindingProvider bindDeviceFactory;
    public final BindingProvider bindSettingsFactory;
    public final BindingProvider powerFactory;
    public final BindingProvider bindAccountFactory;
    public final BindingProvider chooseCountryFactory;
    public final BindingProvider chooseInterestFactory;
    public final BindingProvider videoDetailFactory;
    public final BindingProvider sgFactory;
    public final BindingProvider emailSignInFactory;
    public final BindingProvider emailSignUpFactory;
    public final BindingProvider profileFactory;
    public final BindingProvider upgradeFactory;
    public final BindingProvider homeFactory;
    public final BindingProvider imageFactory;
    public final BindingProvider mineFactory;
    public final BindingProvider verifyCodeFactory;
    public final BindingProvider phonePasswordFactory;
    public final BindingProvider phoneSignUpFactory;
    public final BindingProvider hohemproVmFactory;
    public final BindingProvider vmFactory;
    public final BindingProvider solneNixFactory;
    public final BindingProvider remoteFactory;
    public final BindingProvider userProfileFactory;
    public final BindingProvider guidesFactory;
    public final BindingProvider videoFactory;
    public final BindingProvider cameraFactory;
    public final BindingProvider pushFactory;

    public ViewModelComponent(AppComponent appComponent, SingletonHolder singletonHolder, SavedStateHandle owner) {
        this.appComponent = appComponent;
        this.viewModelStoreOwner = owner;
        // Passing this during construction works because BindingProvider only stores the reference
        // and reads it later in get. viewModelStoreOwner is assigned before any provider is
        // created, so it is already set by then.
        this.preferencesFactory = new BindingProvider(appComponent, this, 0);
        this.beautyFactory = new BindingProvider(appComponent, this, 1);
        this.bindDeviceFactory = new BindingProvider(appComponent, this, 2);
        this.bindSettingsFactory = new BindingProvider(appComponent, this, 3);
        this.powerFactory = new BindingProvider(appComponent, this, 4);
        this.bindAccountFactory = new BindingProvider(appComponent, this, 5);
        this.chooseCountryFactory = new BindingProvider(appComponent, this, 6);
        this.chooseInterestFactory = new BindingProvider(appComponent, this, 7);
        this.videoDetailFactory = new BindingProvider(appComponent, this, 8);
        this.sgFactory = new BindingProvider(appComponent, this, 9);
        this.emailSignInFactory = new BindingProvider(appComponent, this, 10);
        this.emailSignUpFactory = new BindingProvider(appComponent, this, 11);
        this.profileFactory = new BindingProvider(appComponent, this, 12);
        this.upgradeFactory = new BindingProvider(appComponent, this, 13);
        this.homeFactory = new BindingProvider(appComponent, this, 14);
        this.imageFactory = new BindingProvider(appComponent, this, 15);
        this.mineFactory = new BindingProvider(appComponent, this, 16);
        this.verifyCodeFactory = new BindingProvider(appComponent, this, 17);
        this.phonePasswordFactory = new BindingProvider(appComponent, this, 18);
        this.phoneSignUpFactory = new BindingProvider(appComponent, this, 19);
        this.hohemproVmFactory = new BindingProvider(appComponent, this, 20);
        this.vmFactory = new BindingProvider(appComponent, this, 21);
        this.solneNixFactory = new BindingProvider(appComponent, this, 22);
        this.remoteFactory = new BindingProvider(appComponent, this, 23);
        this.userProfileFactory = new BindingProvider(appComponent, this, 24);
        this.guidesFactory = new BindingProvider(appComponent, this, 25);
        this.videoFactory = new BindingProvider(appComponent, this, 26);
        this.cameraFactory = new BindingProvider(appComponent, this, 27);
        // Index 28 is the highest, and BindingProvider's switch covers exactly 0–28.
        this.pushFactory = new BindingProvider(appComponent, this, 28);
    }

    /** The view models' providers by class, under the same names app.viewmodel2.ViewModelFactory uses. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Each key must sit next to the provider whose index builds that class, and the order
        // matches ActivityComponent.buildClassNameMap. For example, BindStatusViewModel goes to
        // chooseCountryFactory, index 6, and case 6 builds BindStatusViewModel. Moving a key
        // without its provider would make Hilt build the wrong class for that key.
        com.google.common.collect.ImmutableMap.Builder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> builder =
                com.google.common.collect.ImmutableMap.builderWithExpectedSize(29);
        // The raw casts to javax.inject.Provider hold because BindingProvider implements
        // dagger.internal.Provider, which extends javax.inject.Provider; the unchecked warnings
        // are suppressed on the method.
        builder.put("com.calvetec.app.main.preferences.PreferencesViewModel", (javax.inject.Provider) preferencesFactory);
        builder.put("com.velronor.camera.view.beauty.BeautyFilterViewModel", (javax.inject.Provider) beautyFactory);
        builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel2", (javax.inject.Provider) bindDeviceFactory);
        builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel", (javax.inject.Provider) bindSettingsFactory);
        builder.put("ui.signin.verify.SignInViewModel", (javax.inject.Provider) powerFactory);
        builder.put("com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel", (javax.inject.Provider) bindAccountFactory);
        builder.put("com.velronor.ui.binddevice.vm.BindStatusViewModel", (javax.inject.Provider) chooseCountryFactory);
        builder.put("com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel", (javax.inject.Provider) chooseInterestFactory);
        builder.put("com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler", (javax.inject.Provider) videoDetailFactory);
        builder.put("com.calvetec.app.main.videodetial.VideoDetailViewModel", (javax.inject.Provider) sgFactory);
        builder.put("editprofile.EditProfileViewModel", (javax.inject.Provider) emailSignInFactory);
        builder.put("com.velronor.ui.sign.signin.email.EmailSignInViewModel", (javax.inject.Provider) emailSignUpFactory);
        builder.put("com.velronor.ui.sign.signup.email.EmailSignUpViewModel", (javax.inject.Provider) profileFactory);
        builder.put("com.velronor.ui.sign.signup.profile.ProfileViewModel", (javax.inject.Provider) upgradeFactory);
        builder.put("com.velronor.ble.upgrade.FirmwareUpgradeViewModel", (javax.inject.Provider) homeFactory);
        builder.put("com.calvetec.app.main.home.HomeViewModel", (javax.inject.Provider) imageFactory);
        builder.put("com.velronor.ui.activity.image.ImageViewModel", (javax.inject.Provider) mineFactory);
        builder.put("com.calvetec.app.main.mine.UserVideoViewModel", (javax.inject.Provider) verifyCodeFactory);
        builder.put("com.calvetec.app.main.mine.UserProfileViewModel", (javax.inject.Provider) phonePasswordFactory);
        builder.put("com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel", (javax.inject.Provider) phoneSignUpFactory);
        builder.put("com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel", (javax.inject.Provider) hohemproVmFactory);
        builder.put("com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel", (javax.inject.Provider) vmFactory);
        builder.put("com.calvetec.hohempro.activity.vm.ProfileViewModel", (javax.inject.Provider) solneNixFactory);
        builder.put("com.calvetec.hohempro.activity.vm.UserProfileViewModel", (javax.inject.Provider) remoteFactory);
        builder.put("com.velronor.moment.solnenix.SolneNixStyleViewModel", (javax.inject.Provider) userProfileFactory);
        builder.put("com.velronor.remote.RemoteViewModel", (javax.inject.Provider) guidesFactory);
        builder.put("com.velronor.ui.userprofile.UserProfileViewModel", (javax.inject.Provider) videoFactory);
        builder.put("com.velronor.camera.fragment.guides.GuideViewModel", (javax.inject.Provider) cameraFactory);
        builder.put("com.velronor.ui.video.VideoPlayerViewModel", (javax.inject.Provider) pushFactory);
        // Uses the same LazyClassKeyMap wrapping as ActivityComponent. The map is rebuilt on each
        // call, but its values are this component's provider fields, so repeated calls share the
        // same providers.
        return dagger.internal.LazyClassKeyMap.of((java.util.Map) builder.build());
    }

    /**
     * Returns an empty map, so Hilt finds no assisted-injection factory for any of these view
     * models.
     */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
