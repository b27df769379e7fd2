/*
 * Holds the bind-device screen's composable functions in Compose's compiled form: the main
 * content, a top bar and a device card, plus shared composable lambda instances. Each function
 * opens a restart group, builds a dirty mask from the caller's changed flags and changedInstance
 * checks, and skips its body when nothing relevant changed. On leaving, it registers a restart
 * lambda that calls it again with the same arguments. BindDeviceContent resolves its view model
 * from the ViewModelStoreOwner when defaults must be computed and reads the UI state once per
 * pass. It also remembers one VmActionRunner per event, so the dialog callbacks are reused until
 * the view model instance changes.
 */
package com.velronor.ui.binddevice;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.p4_2;
import androidx.compose.material.q4_2;
import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.theme.AppColorScheme;
import app.ui.theme.ThemeColors;
import com.franzliszt.binddevicelib.bean.BoundDeviceBean;
import com.velronor.camera.fragment.guides.GuideComposableLambda;
import com.velronor.ui.activity.image.ImageDialogContent;
import com.velronor.ui.activity.image.ImageItemComposable;
import com.velronor.ui.activity.image.SharedComposableLambda;
import com.velronor.ui.binddevice.vm.BindDeviceViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public abstract class BindDeviceScreens {
    public static final ComposableLambda sharedLambda =
            ComposableLambdaKt.composableLambdaInstance(-1669849440, false, new SharedComposableLambda(2));
    /**
     * Created once with a fixed key and passed as the sheet content argument of the p4_2.I call in
     * BindDeviceContent.
     */
    public static final ComposableLambda bottomSheetLambda =
            ComposableLambdaKt.composableLambdaInstance(116239891, false, new SharedComposableLambda(3));
    public static final ComposableLambda bindDeviceUiLambda =
            ComposableLambdaKt.composableLambdaInstance(-1168627632, false, new BindDeviceUiLambda(0));

    /**
     * The viewModel argument is used only on the skip and restart paths; otherwise a fresh
     * instance is resolved from the store owner. contentAction feeds the sheet body lambda and
     * effectAction feeds the remembered AppHost.
     */
    public static final void BindDeviceContent(BindDeviceViewModel viewModel, Function0 contentAction, Function0 effectAction,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-152144340);
        int dirty;
        // With no caller information for the first parameter, it is marked 2, the code the other
        // functions use for an unchanged instance, without a changedInstance check.
        if ((changed & 6) == 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bits 16 and 32 describe contentAction and bits 128 and 256 describe effectAction;
            // the higher bit of each pair means the instance changed.
            dirty |= composerImpl.changedInstance(contentAction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(effectAction) ? 256 : 128;
        }
        BindDeviceViewModel currentViewModel;
        // 147 = 1+2+16+128 and 146 = 2+16+128. The body is skipped only when bits 2, 16 and 128
        // are set, bit 1 is clear and skipping holds.
        if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            int defaultsDirty;
            // A restart sets bit 1, so with valid defaults the view model handed back by the
            // restart lambda is kept.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // -15 clears bits 2, 4 and 8, the first parameter's state, because the view model
                // is already settled at this point.
                defaultsDirty = dirty & -15;
                currentViewModel = viewModel;
            } else {
                composerImpl.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                // Resolution needs a store owner in the composition; without one the screen cannot
                // get its view model and fails here.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                androidx.lifecycle.ViewModelProvider.Factory factory = composeutil.HiltViewModelKt.hiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceGroup(1729797275);
                // Owners that provide default creation extras pass them on; all others use the
                // empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel created = bl.o_2.c0(BindDeviceViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                currentViewModel = (BindDeviceViewModel) created;
                defaultsDirty = dirty & -15;
            }
            composerImpl.endDefaults();
            // The state is read once, and that one snapshot feeds the sheet, the product dialog
            // and the bind dialog below.
            BindDeviceStatus bindDeviceStatus = currentViewModel.getUiState().getValue();
            q4_2 sheetState = p4_2.c(composerImpl);
            SnackbarHostState sheetKey = sheetState.I;
            composerImpl.startReplaceGroup(-1746271574);
            // The AppHost is rebuilt when effectAction's bits read 256 (changed), or when the view
            // model or sheet state instance changed. The non-short-circuit | makes every
            // comparison run on each pass.
            boolean invalid = (defaultsDirty & 896) == 256 | (composerImpl.changedInstance(currentViewModel) | composerImpl.changed(sheetState));
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The remembered slot holds the empty marker on first composition, so the value is
            // created then even if nothing changed.
            if (invalid || rememberedValue == empty) {
                rememberedValue = new AppHost(currentViewModel, sheetState, effectAction, null);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function2 effectBlock = (Function2) rememberedValue;
            composerImpl.endReplaceGroup();
            q0_2.o(composerImpl, sheetKey, effectBlock);
            p4_2.I(null, sheetState, null, null, bottomSheetLambda, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                    ComposableLambdaKt.rememberComposableLambda(-171152338, true, new ImageItemComposable(contentAction, bindDeviceStatus, currentViewModel, 1), composerImpl, 54), composerImpl, 24576, 12582912, 131053);
            boolean showProductDialog = bindDeviceStatus.isShowProductDialog();
            BoundDeviceBean boundDeviceBean = bindDeviceStatus.getBean();
            String productName;
            // A missing bean or a bean with no product name both fall back to the empty string, so
            // the dialog never receives null.
            if (boundDeviceBean == null || (productName = boundDeviceBean.getProductName()) == null) {
                productName = "";
            }
            // Five consecutive remember groups share this key. Each caches one VmActionRunner
            // (codes 1 to 5) and recreates it only when the view model instance changes.
            composerImpl.startReplaceGroup(5004770);
            boolean changed1 = composerImpl.changedInstance(currentViewModel);
            Object rememberedValue1 = composerImpl.rememberedValue();
            if (changed1 || rememberedValue1 == empty) {
                rememberedValue1 = new VmActionRunner(currentViewModel, 1);
                composerImpl.updateRememberedValue(rememberedValue1);
            }
            Function0 toggleOptionAction = (Function0) rememberedValue1;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(5004770);
            boolean changed2 = composerImpl.changedInstance(currentViewModel);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new VmActionRunner(currentViewModel, 2);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Function0 unbindConfirmAction = (Function0) rememberedValue2;
            composerImpl.endReplaceGroup();
            BindStatus bindStatus = bindDeviceStatus.getBindStatus();
            android.support.v4.media.session.f_2.a(showProductDialog, bindDeviceStatus.getContentColor(), bindDeviceStatus.getProductCover(),
                    productName, bindStatus, toggleOptionAction, unbindConfirmAction, 0.0f, composerImpl, 0);
            composerImpl.startReplaceGroup(5004770);
            boolean changed3 = composerImpl.changedInstance(currentViewModel);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new VmActionRunner(currentViewModel, 3);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Function0 toggleRestartAction = (Function0) rememberedValue3;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(5004770);
            boolean changed4 = composerImpl.changedInstance(currentViewModel);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new VmActionRunner(currentViewModel, 4);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            Function0 bindClickAction = (Function0) rememberedValue4;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(5004770);
            boolean changed5 = composerImpl.changedInstance(currentViewModel);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new VmActionRunner(currentViewModel, 5);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            Function0 toggleCheckedAction = (Function0) rememberedValue5;
            composerImpl.endReplaceGroup();
            bl.o_2.l(bindDeviceStatus.isShowBindDialog(), bindDeviceStatus.isNotPrompt(), toggleRestartAction, bindClickAction,
                    toggleCheckedAction, composerImpl, 0);
        }
        // endRestartGroup returns null when this scope needs no restart. Otherwise the lambda
        // re-invokes with the original changed value and the view model actually used, not the
        // parameter.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BindDeviceComposeLambda2(currentViewModel, contentAction, effectAction, changed, 0));
        }
    }

    /**
     * Same skip scheme as BindDeviceContent for two callbacks: 4 or 32 flags a changed instance,
     * and 2 or 16 an unchanged one.
     */
    public static final void BindDeviceTopBar(Function0 primaryAction, Function0 secondaryAction, Composer composer,
            int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1636027827);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(primaryAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(secondaryAction) ? 32 : 16;
        }
        // 19 masks bits 1, 2 and 16. The value 18 means both callbacks are unchanged and this is
        // not a restart; if secondaryAction changed, the masked value is 2 and the body runs.
        if (!((dirty & 19) == 18 && composerImpl.getSkipping())) {
            ThemeColors.ThemeContent(false, false, ComposableLambdaKt.rememberComposableLambda(511655268, true, new ImageDialogContent(primaryAction, secondaryAction, 1), composerImpl, 54), composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Registers a restart with the same callbacks and the caller's original flags.
            scope.updateScope(new GuideComposableLambda(primaryAction, secondaryAction, changed, 2));
        }
    }

    /**
     * Renders one bound device on a card; it recomposes only when bean or onClick changes, or when
     * it is forced by a restart.
     */
    public static final void DeviceCard(BoundDeviceBean bean, Function0 onClick, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1069229254);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(bean) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The onClick check is folded into the same condition; as above, 18 after masking with 19
        // means both arguments are unchanged.
        if ((((changed & 48) == 0 ? dirty | (composerImpl.changedInstance(onClick) ? 32 : 16) : dirty) & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(12);
            composerImpl.startReplaceGroup(325301787);
            // The card background comes from the AppColorScheme provided through
            // ThemeColors.LocalColors, so it follows the theme in scope.
            AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
            composerImpl.endReplaceGroup();
            long background = colors.getCardBackground();
            androidx.compose.material.v_2.o(w1_2.I(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 110), shape, background, null,
                    ComposableLambdaKt.rememberComposableLambda(1268328439, true, new BindDeviceContent(0, bean, onClick), composerImpl, 54),
                    composerImpl, 1572870, 56);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Registers a restart with the same bean and callback and the caller's original flags.
            scope.updateScope(new GuideComposableLambda(bean, onClick, changed, 1));
        }
    }
}
