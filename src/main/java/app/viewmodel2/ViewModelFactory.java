/*
 * Creates view models in one of two modes, chosen by kind. Kind 0 treats owner as a TaskDispatcher
 * and builds a ViewModelComponent from its app and singleton parts, plus a SavedStateHandle taken
 * from the extras. It looks up a provider by fully qualified class name and a creation callback in
 * the extras, and throws when the two do not match the expected case. Any other kind treats owner
 * as a ComponentActivity and returns a RetainedComponentViewModel holding the extras. The overload
 * without extras ends in a throw, so callers must pass CreationExtras.
 */
package app.viewmodel2;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.text.x1_2;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;

import java.io.Closeable;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import app.di.AppComponent;
import app.di.SingletonHolder;
import app.di.ViewModelComponent;
import app.hybrid.TaskDispatcher;
import dagger.hilt.EntryPoints;
import androidx.lifecycle.viewmodel.CreationExtras;
import appcore.MultiTypeListener;
import app.di.InstanceProvider;
import dagger.hilt.android.EntryPointAccessors;
import app.entry.ProviderMarker;
import retained.RetainedComponentViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;

public final class ViewModelFactory implements ViewModelProvider.Factory {

   /**
    * 0 selects the component-and-provider branch; any other value selects the retained-component
    * branch. The owner's required type follows: a TaskDispatcher for 0, a ComponentActivity
    * otherwise, or the cast throws ClassCastException.
    */
   public final int kind;

   public final Object owner;

   public ViewModelFactory(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }


   @Override
   public final ViewModel create(Class modelClass) {
      int mode = kind;
      // This overload ends in a throw whatever the kind, so creation always needs the extras
      // overload.
      x1_2.o(modelClass);
      throw null;
   }

   @Override
   public final ViewModel create(Class modelClass, CreationExtras extras) {
      switch (kind) {
         case 0:
             {
            // A fresh registry is made for each created view model, and its closeAll is attached
            // to that view model at the end.
            CloseableRegistry registry = new CloseableRegistry();
            Class<ViewModelHolder> entryPointClass = ViewModelHolder.class;
            TaskDispatcher dispatcher = (TaskDispatcher) owner;
            // The extras must carry the saved-state and store owner entries that
            // SavedStateHandleSupport reads, or this call throws.
            SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
            ViewModelComponent component = new ViewModelComponent((AppComponent) dispatcher.appContext,
                    (SingletonHolder) dispatcher.caspClient, savedStateHandle);
            ViewModelComponent viewModelComponent = (ViewModelComponent) (ViewModelHolder) EntryPoints.get(component, entryPointClass);
            // getClass() here serves only to throw NullPointerException if the entry point came
            // back null.
            viewModelComponent.getClass();
            // The expected size, 29, equals the number of put calls that follow.
            ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(29);
            // Keys must equal Class.getName() of the requested model, because lookup is by that
            // string. ImmutableMap build() throws IllegalArgumentException if any key is put
            // twice.
            builder.put("com.calvetec.app.main.preferences.PreferencesViewModel", viewModelComponent.preferencesFactory);
            builder.put("com.velronor.camera.view.beauty.BeautyFilterViewModel", viewModelComponent.beautyFactory);
            builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel2", viewModelComponent.bindDeviceFactory);
            builder.put("com.velronor.ui.binddevice.vm.BindDeviceViewModel", viewModelComponent.bindSettingsFactory);
            builder.put("ui.signin.verify.SignInViewModel", viewModelComponent.powerFactory);
            builder.put("com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel", viewModelComponent.bindAccountFactory);
            builder.put("com.velronor.ui.binddevice.vm.BindStatusViewModel", viewModelComponent.chooseCountryFactory);
            builder.put("com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel", viewModelComponent.chooseInterestFactory);
            builder.put("com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler", viewModelComponent.videoDetailFactory);
            builder.put("com.calvetec.app.main.videodetial.VideoDetailViewModel", viewModelComponent.sgFactory);
            builder.put("editprofile.EditProfileViewModel", viewModelComponent.emailSignInFactory);
            builder.put("com.velronor.ui.sign.signin.email.EmailSignInViewModel", viewModelComponent.emailSignUpFactory);
            builder.put("com.velronor.ui.sign.signup.email.EmailSignUpViewModel", viewModelComponent.profileFactory);
            builder.put("com.velronor.ui.sign.signup.profile.ProfileViewModel", viewModelComponent.upgradeFactory);
            builder.put("com.velronor.ble.upgrade.FirmwareUpgradeViewModel", viewModelComponent.homeFactory);
            builder.put("com.calvetec.app.main.home.HomeViewModel", viewModelComponent.imageFactory);
            builder.put("com.velronor.ui.activity.image.ImageViewModel", viewModelComponent.mineFactory);
            builder.put("com.calvetec.app.main.mine.UserVideoViewModel", viewModelComponent.verifyCodeFactory);
            builder.put("com.calvetec.app.main.mine.UserProfileViewModel", viewModelComponent.phonePasswordFactory);
            builder.put("com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel", viewModelComponent.phoneSignUpFactory);
            builder.put("com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel", viewModelComponent.hohemproVmFactory);
            builder.put("com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel", viewModelComponent.vmFactory);
            builder.put("com.calvetec.hohempro.activity.vm.ProfileViewModel", viewModelComponent.solneNixFactory);
            builder.put("com.calvetec.hohempro.activity.vm.UserProfileViewModel", viewModelComponent.remoteFactory);
            builder.put("com.velronor.moment.solnenix.SolneNixStyleViewModel", viewModelComponent.userProfileFactory);
            builder.put("com.velronor.remote.RemoteViewModel", viewModelComponent.guidesFactory);
            builder.put("com.velronor.ui.userprofile.UserProfileViewModel", viewModelComponent.videoFactory);
            builder.put("com.velronor.camera.fragment.guides.GuideViewModel", viewModelComponent.cameraFactory);
            builder.put("com.velronor.ui.video.VideoPlayerViewModel", viewModelComponent.pushFactory);
            ImmutableMap<String, Object> classNameMap = builder.build();
            // modelClass is already typed Class, so this check fails only for null. A null class
            // therefore gets "Key must be a class" instead of a NullPointerException from
            // getName().
            if (!(modelClass instanceof Class)) {
               throw new IllegalArgumentException("Key must be a class");
            }
            String name = modelClass.getName();
            // This is null when the requested class name is not one of the 29 keys.
            dagger.internal.Provider provider = (dagger.internal.Provider) classNameMap.get(name);
            // This is null when the caller put no callback under ActivityViewModelFactory.FACTORY.
            Function1 creationCallback = (Function1) extras.get(ActivityViewModelFactory.FACTORY);
            EntryPoints.get(component, ViewModelHolder.class).getClass();
            Object assistedFactory = ImmutableMap.of().get(modelClass);
            ViewModel viewModel;
            // Without an assisted factory, a callback is an error and a provider is required. With
            // one, a provider is an error and a callback is required.
            if (assistedFactory == null) {
               if (creationCallback != null) {
                  throw new IllegalStateException("Found creation callback but class " + modelClass.getName()
                          + " does not have an assisted factory specified in @HiltViewModel.");
               }
               if (provider == null) {
                  throw new IllegalStateException("Expected the @HiltViewModel-annotated class "
                          + modelClass.getName()
                          + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
               }
               // Each call asks the provider for an instance; the map entry itself is not the view
               // model.
               viewModel = (ViewModel) provider.get();
            } else {
               if (provider != null) {
                  throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                          + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
               }
               if (creationCallback == null) {
                  throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                          + " using @AssistedInject but no creation callback was provided in CreationExtras.");
               }
               // The callback receives the assisted factory and must return the view model.
               viewModel = (ViewModel) creationCallback.invoke(assistedFactory);
            }
            // A view model that is already cleared closes the registry at once; otherwise it is kept with its closeables.
            Closeable closeable = registry::closeAll;
            // Closeables run when the view model is cleared, so clearing it calls closeAll, which
            // throws off the main thread.
            viewModel.addCloseable(closeable);
            return viewModel;
             }
         default: {
            // The extras go into the holder's value field and reach RetainedComponentViewModel
            // together with a SingletonHolder.
            MultiTypeListener holder = new MultiTypeListener(29, false);
            holder.value = extras;
            // The entry point is read from the activity's application, then cast to AppComponent,
            // and its self field is used.
            AppComponent appComponent = ((AppComponent) EntryPointAccessors.fromApplication(
                    (ComponentActivity) owner, ProviderMarker.class)).self;
            SingletonHolder singletonHolder = new SingletonHolder(appComponent);
            return new RetainedComponentViewModel(singletonHolder, holder);
         }
      }
   }
}
