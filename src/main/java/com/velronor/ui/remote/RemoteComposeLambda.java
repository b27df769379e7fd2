package com.velronor.ui.remote;

import androidx.compose.foundation.layout.PaddingValues;

import com.velronor.remote.RemoteViewModel;
import com.velronor.utils.ComposeUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import render.YuvRenderer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda shared by three composables; kind picks the target, and first, second and third
 * mean different things per constructor.
 */
public final class RemoteComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Function0 callback;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * kind 1, TopBarWithBack: first is the title, second the action click, third the optional
     * icon, enabled whether the action shows.
     */
    public RemoteComposeLambda(String text, Function0 onBackClick, Function0 onActionClick, boolean showAction, Integer actionIcon, int flags) {
        kind = 1;
        this.first = text;
        this.callback = onBackClick;
        this.second = onActionClick;
        this.enabled = showAction;
        this.third = actionIcon;
        this.changedFlags = flags;
    }

    /**
     * kind 0, RemoteScreen: first is the layout state, second the renderer, third the view model.
     */
    public RemoteComposeLambda(PaddingValues state, YuvRenderer controller, RemoteViewModel context, Function0 config, boolean navController, int flags) {
        this.kind = 0;
        this.first = state;
        this.second = controller;
        this.third = context;
        this.callback = config;
        this.enabled = navController;
        this.changedFlags = flags;
    }

    /**
     * kind 2, PrivacyAgreementDialog: first to third are its three remaining callbacks.
     */
    public RemoteComposeLambda(boolean checked, Function0 onDismiss, Function0 state, Function0 controller, Function0 context, int config) {
        this.kind = 2;
        this.enabled = checked;
        this.callback = onDismiss;
        this.first = state;
        this.second = controller;
        this.third = context;
        this.changedFlags = config;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 or 1 goes to the dialog, so each branch's casts rely on the
        // constructor that set kind.
        switch (this.kind) {
            case 0 -> {
                RemoteControlKt.RemoteScreen((PaddingValues)this.first, (YuvRenderer)this.second, (RemoteViewModel)this.third, this.callback, this.enabled, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                ComposeUiComponents.TitleBar((String)this.first, this.callback, (Function0)this.second, this.enabled, (Integer)this.third, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default -> {
                ComposeUiComponents.PrivacyPolicyDialog(this.enabled, this.callback, (Function0)this.first, (Function0)this.second, (Function0)this.third, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
