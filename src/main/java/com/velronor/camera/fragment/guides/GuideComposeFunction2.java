/*
 * A Function2 that, given a Composer and an Integer, re-runs one of three composable calls chosen
 * by mode. The mode is fixed by the constructor used: mode 0 calls ButtonComponent.Content, mode 1
 * calls AppUtils.INSTANCE.HomeLoginScreen, and mode 2 calls PermissionContent on a
 * PhotoPermissionController. The three constructors share five untyped slots and fill them
 * differently, and invoke casts each slot back to the type its mode put there. Every call passes
 * flags | 1 through updateChangedFlags instead of using the incoming Integer.
 */
package com.velronor.camera.fragment.guides;

import android.content.Context;

import androidx.compose.runtime.Composer;
import app.util3.AppUtils;
import guideui.ButtonComponent;

import com.velronor.ui.sign.signup.profile.ImagePickResultHandler;
import com.velronor.utils.PhotoPermissionController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

public final class GuideComposeFunction2 implements Function2 {
    /**
     * Slot use depends on mode. In mode 0, args1 to args5 are the state, player, first action,
     * second action and context. In mode 2 they are the controller, first handler, second handler,
     * onResult and context.
     */
    public final Object args1;

    public final Object args2;

    public final Function args3;

    public final Function args4;

    public final Object args5;

    /**
     * Final, so every invocation derives the same changed value from it.
     */
    public final int flags;

    /**
     * Set to 0, 1 or 2 by the constructors; invoke sends any value other than 0 and 1 to the mode
     * 2 branch.
     */
    public final int mode;

    public GuideComposeFunction2(GuideViewState state,
                                 ExoPlayer player,
                                 Function0 firstAction,
                                 Function0 secondAction,
                                 Context context,
                                 int flags) {
        this.mode = 0;
        this.args1 = state;
        this.args2 = player;
        this.args3 = firstAction;
        this.args4 = secondAction;
        this.args5 = context;
        this.flags = flags;
    }

    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0: {

                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Bit 0 is forced on before the conversion: flags 6 becomes 7, while 7 stays 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 secondAction = (Function0) this.args4;
                Context context = (Context) this.args5;
                ButtonComponent.Content
                        ((GuideViewState) this.args1, (ExoPlayer) this.args2,
                                (Function0) this.args3, secondAction, context, composer, changed);
                return Unit.INSTANCE;
            }

            case 1: {

                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The slots are read back in the same order the mode 1 constructor filled them, so
                // HomeLoginScreen gets the first to fifth actions in constructor order. Change both
                // places together.
                AppUtils.INSTANCE.HomeLoginScreen
                        ((Function0) this.args3, (Function0) this.args4,
                                (Function0) this.args1, (Function0) this.args2,
                                (Function0) this.args5, composer, changed);
                return Unit.INSTANCE;
            }

            default: {

                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The context is read from args5 but passed first, ahead of the two handlers, to
                // match PermissionContent's parameter order.
                ImagePickResultHandler firstHandler = (ImagePickResultHandler) this.args2;
                ImagePickResultHandler secondHandler = (ImagePickResultHandler) this.args3;
                Function1 onResult = (Function1) this.args4;
                ((PhotoPermissionController) this.args1).PermissionContent
                        ((Context) this.args5, firstHandler, secondHandler, onResult, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public GuideComposeFunction2(Function0 firstAction,
                                 Function0 secondAction,
                                 Function0 thirdAction,
                                 Function0 fourthAction,
                                 Function0 fifthAction, int flags) {

        // Here args1 and args2 hold actions, not a state and a player, so a mode other than 1
        // would cast them to the wrong types.
        this.mode = 1;
        this.args3 = firstAction;
        this.args4 = secondAction;
        this.args1 = thirdAction;
        this.args2 = fourthAction;
        this.args5 = fifthAction;
        this.flags = flags;
    }

    public GuideComposeFunction2(PhotoPermissionController controller,
                                 Context context,
                                 ImagePickResultHandler firstHandler,
                                 ImagePickResultHandler secondHandler,
                                 Function1 onResult,
                                 int flags) {

        // Slots are filled as controller, handlers and callback, with the context in args5 as in
        // mode 0.
        this.mode = 2;
        this.args1 = controller;
        this.args5 = context;
        this.args2 = firstHandler;
        this.args3 = secondHandler;
        this.args4 = onResult;
        this.flags = flags;
    }
}
