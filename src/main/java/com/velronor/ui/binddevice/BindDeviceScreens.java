package com.velronor.ui.binddevice;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.material.k6_2;
import androidx.compose.material.p4_2;
import androidx.compose.material.q4_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.z1_2;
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

/**
 * Composables for the bind-device screen. The three static lambdas are built once at class load
 * and shared by every call.
 */
public abstract class BindDeviceScreens {
    public static final androidx.compose.runtime.internal.s_2 sharedLambda =
            new androidx.compose.runtime.internal.s_2(new SharedComposableLambda(2), -1669849440, false);
    public static final androidx.compose.runtime.internal.s_2 bottomSheetLambda =
            new androidx.compose.runtime.internal.s_2(new SharedComposableLambda(3), 116239891, false);
    public static final androidx.compose.runtime.internal.s_2 bindDeviceUiLambda =
            new androidx.compose.runtime.internal.s_2(new BindDeviceUiLambda(0), -1168627632, false);

    /**
     * changed holds a two-bit field per parameter: mask 6 for viewModel, 48 for contentAction and
     * 384 for effectAction.
     */
    public static final void BindDeviceContent(BindDeviceViewModel viewModel, Function0 contentAction, Function0 effectAction,
            androidx.compose.runtime.k composer, int changed) {
        androidx.compose.runtime.q_2 composerImpl = (androidx.compose.runtime.q_2) composer;
        composerImpl.R(-152144340);
        int dirty;
        if ((changed & 6) == 0) {
            // viewModel is not compared; its field is simply set to 2.
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The field becomes 32 when e(contentAction) is true and 16 otherwise. The
            // effectAction field below follows the same pattern with 256 or 128.
            dirty |= composerImpl.e(contentAction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.e(effectAction) ? 256 : 128;
        }
        BindDeviceViewModel currentViewModel;
        // 147 = 1+2+16+128 and 146 = 2+16+128. The body is skipped only when bits 2, 16 and 128
        // are set, bit 1 is clear and y() holds.
        if ((dirty & 147) == 146 && composerImpl.y()) {
            composerImpl.L();
            currentViewModel = viewModel;
        } else {
            composerImpl.N();
            int defaultsDirty;
            // When bit 1 of changed is set and x() is false, the viewModel that was passed in is
            // kept and no new one is resolved.
            if ((changed & 1) != 0 && !composerImpl.x()) {
                composerImpl.L();
                // -15 is ~14, which clears the bits of value 2, 4 and 8.
                defaultsDirty = dirty & -15;
                currentViewModel = viewModel;
            } else {
                composerImpl.Q(1890788296);
                ViewModelStoreOwner owner = app.functions.I_2.l(composerImpl);
                if (owner == null) {
                    // A missing owner is an IllegalStateException, never a null view model.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                qn.d_2 factory = org.slf4j.helpers.c.k(owner, composerImpl);
                composerImpl.Q(1729797275);
                // Owners without a default factory get empty creation extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel created = bl.o_2.c0(BindDeviceViewModel.class, owner, factory, extras, composerImpl);
                composerImpl.q(false);
                composerImpl.q(false);
                currentViewModel = (BindDeviceViewModel) created;
                defaultsDirty = dirty & -15;
            }
            composerImpl.r();
            // The UI state is read once here, and every child call below uses this one snapshot.
            BindDeviceStatus bindDeviceStatus = (BindDeviceStatus) currentViewModel.uiState.getValue();
            q4_2 sheetState = p4_2.c(composerImpl);
            k6_2 sheetKey = sheetState.I;
            composerImpl.Q(-1746271574);
            // 896 = 128+256+512, so equality with 256 means e(effectAction) was true earlier.
            // AppHost is rebuilt in that case, when the view model or sheet state is flagged, or
            // when nothing is stored yet.
            boolean invalid = (defaultsDirty & 896) == 256 | (composerImpl.e(currentViewModel) | composerImpl.c(sheetState));
            Object rememberedValue = composerImpl.G();
            l1_2 empty = androidx.compose.runtime.j_2.l;
            if (invalid || rememberedValue == empty) {
                rememberedValue = new AppHost(currentViewModel, sheetState, effectAction, null);
                composerImpl.b0(rememberedValue);
            }
            Function2 effectBlock = (Function2) rememberedValue;
            composerImpl.q(false);
            q0_2.o(composerImpl, sheetKey, effectBlock);
            p4_2.I(null, sheetState, null, null, bottomSheetLambda, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                    androidx.compose.runtime.internal.x_2.I(composerImpl, -171152338,
                    new ImageItemComposable(contentAction, bindDeviceStatus, currentViewModel, 1)), composerImpl, 24576, 12582912, 131053);
            boolean showProductDialog = bindDeviceStatus.isShowProductDialog;
            BoundDeviceBean boundDeviceBean = bindDeviceStatus.bean;
            String productName;
            // A missing bean or product name is shown as an empty string.
            if (boundDeviceBean == null || (productName = boundDeviceBean.getProductName()) == null) {
                productName = "";
            }
            // Each action is cached per view model. Indexes 1 to 5 pick events as in
            // VmActionRunner, so they must match its switch.
            composerImpl.Q(5004770);
            boolean changed1 = composerImpl.e(currentViewModel);
            Object rememberedValue1 = composerImpl.G();
            if (changed1 || rememberedValue1 == empty) {
                rememberedValue1 = new VmActionRunner(currentViewModel, 1);
                composerImpl.b0(rememberedValue1);
            }
            Function0 toggleOptionAction = (Function0) rememberedValue1;
            composerImpl.q(false);
            composerImpl.Q(5004770);
            boolean changed2 = composerImpl.e(currentViewModel);
            Object rememberedValue2 = composerImpl.G();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new VmActionRunner(currentViewModel, 2);
                composerImpl.b0(rememberedValue2);
            }
            Function0 unbindConfirmAction = (Function0) rememberedValue2;
            composerImpl.q(false);
            BindStatus bindStatus = bindDeviceStatus.bindStatus;
            android.support.v4.media.session.f_2.a(showProductDialog, bindDeviceStatus.contentColor, bindDeviceStatus.productCover,
                    productName, bindStatus, toggleOptionAction, unbindConfirmAction, 0.0f, composerImpl, 0);
            composerImpl.Q(5004770);
            boolean changed3 = composerImpl.e(currentViewModel);
            Object rememberedValue3 = composerImpl.G();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new VmActionRunner(currentViewModel, 3);
                composerImpl.b0(rememberedValue3);
            }
            Function0 toggleRestartAction = (Function0) rememberedValue3;
            composerImpl.q(false);
            composerImpl.Q(5004770);
            boolean changed4 = composerImpl.e(currentViewModel);
            Object rememberedValue4 = composerImpl.G();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new VmActionRunner(currentViewModel, 4);
                composerImpl.b0(rememberedValue4);
            }
            Function0 bindClickAction = (Function0) rememberedValue4;
            composerImpl.q(false);
            composerImpl.Q(5004770);
            boolean changed5 = composerImpl.e(currentViewModel);
            Object rememberedValue5 = composerImpl.G();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new VmActionRunner(currentViewModel, 5);
                composerImpl.b0(rememberedValue5);
            }
            Function0 toggleCheckedAction = (Function0) rememberedValue5;
            composerImpl.q(false);
            bl.o_2.l(bindDeviceStatus.isShowBindDialog, bindDeviceStatus.isNotPrompt, toggleRestartAction, bindClickAction,
                    toggleCheckedAction, composerImpl, 0);
        }
        z1_2 scope = composerImpl.s();
        if (scope != null) {
            // The restart path passes the resolved view model and the original changed value, not
            // dirty.
            scope.a = new BindDeviceComposeLambda2(currentViewModel, contentAction, effectAction, changed, 0);
        }
    }

    /**
     * Masks 6 and 48 hold the two action fields. 19 = 1+2+16 and 18 = 2+16 form the skip test.
     */
    public static final void BindDeviceTopBar(Function0 primaryAction, Function0 secondaryAction, androidx.compose.runtime.k composer,
            int changed) {
        androidx.compose.runtime.q_2 composerImpl = (androidx.compose.runtime.q_2) composer;
        composerImpl.R(1636027827);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(primaryAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.e(secondaryAction) ? 32 : 16;
        }
        if (!((dirty & 19) == 18 && composerImpl.y())) {
            ThemeColors.ThemeContent(false, false, androidx.compose.runtime.internal.x_2.I(composerImpl, 511655268,
                    new ImageDialogContent(primaryAction, secondaryAction, 1)), composerImpl, 384);
        } else {
            composerImpl.L();
        }
        z1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.a = new GuideComposableLambda(primaryAction, secondaryAction, changed, 2);
        }
    }

    /**
     * Same field layout and skip test as BindDeviceTopBar, with bean in mask 6 and onClick in mask
     * 48.
     */
    public static final void DeviceCard(BoundDeviceBean bean, Function0 onClick, androidx.compose.runtime.k composer, int changed) {
        androidx.compose.runtime.q_2 composerImpl = (androidx.compose.runtime.q_2) composer;
        composerImpl.R(-1069229254);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.e(bean) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 48) == 0 ? dirty | (composerImpl.e(onClick) ? 32 : 16) : dirty) & 19) == 18 && composerImpl.y()) {
            composerImpl.L();
        } else {
            p.b_2 shape = p.c.l(12);
            composerImpl.Q(325301787);
            AppColorScheme colors = (AppColorScheme) composerImpl.h(ThemeColors.LocalColors);
            composerImpl.q(false);
            long background = colors.getCardBackground();
            androidx.compose.material.v_2.o(w1_2.I(w1_2.l, 110), shape, background, null,
                    androidx.compose.runtime.internal.x_2.I(composerImpl, 1268328439, new DeviceCardContent(0, bean, onClick)),
                    composerImpl, 1572870, 56);
        }
        z1_2 scope = composerImpl.s();
        if (scope != null) {
            scope.a = new GuideComposableLambda(bean, onClick, changed, 1);
        }
    }
}
