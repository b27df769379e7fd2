/*
 * Zero-argument callback that sends exactly one profile event to the view model given at
 * construction each time it is invoked, with selectionId choosing the event. Ids 0, 3 and 5
 * dismiss the Image, Sex and Birthday dialogs; ids 1, 2, 4, 6, 7 and 8 send next, hide-loading,
 * skip, submit, retry and cancel events; any other id sends CancelRequested. Every branch returns
 * Unit.INSTANCE.
 */
package com.velronor.ui.sign.signup.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogSelectAction implements Function0<Unit> {
    public final int selectionId;
    public final ProfileViewModel dialogState;

    /**
     * The view model comes first and the id second, the reverse of the field declarations.
     */
    public DialogSelectAction(ProfileViewModel dialogState, int selectionId) {
        this.selectionId = selectionId;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke() {
        switch (this.selectionId) {
            case 0: {
                // The dismiss cases build a fresh DismissDialog on each call, while the other
                // cases reuse shared INSTANCE singletons.
                DismissDialog dismiss = new DismissDialog(DialogType.Image);
                dialogState.onEvent(dismiss);
                return Unit.INSTANCE;
            }
            case 1: {
                ProfileNextEvent next = ProfileNextEvent.INSTANCE;
                dialogState.onEvent(next);
                return Unit.INSTANCE;
            }
            case 2: {
                HideLoading hide = HideLoading.INSTANCE;
                dialogState.onEvent(hide);
                return Unit.INSTANCE;
            }
            case 3: {
                DismissDialog dismiss = new DismissDialog(DialogType.Sex);
                dialogState.onEvent(dismiss);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfileSkipEvent skip = ProfileSkipEvent.INSTANCE;
                dialogState.onEvent(skip);
                return Unit.INSTANCE;
            }
            case 5: {
                DismissDialog dismiss = new DismissDialog(DialogType.Birthday);
                dialogState.onEvent(dismiss);
                return Unit.INSTANCE;
            }
            case 6: {
                ProfileSubmitEvent submit = ProfileSubmitEvent.INSTANCE;
                dialogState.onEvent(submit);
                return Unit.INSTANCE;
            }
            case 7: {
                ProfileRetryEvent retry = ProfileRetryEvent.INSTANCE;
                dialogState.onEvent(retry);
                return Unit.INSTANCE;
            }
            case 8: {
                ProfileCancelEvent cancel = ProfileCancelEvent.INSTANCE;
                dialogState.onEvent(cancel);
                return Unit.INSTANCE;
            }
            // Catches every id outside 0 to 8, negatives included, so an unknown id still sends an
            // event (CancelRequested) rather than doing nothing.
            default: {
                CancelRequested cancelRequested = CancelRequested.INSTANCE;
                dialogState.onEvent(cancelRequested);
                return Unit.INSTANCE;
            }
        }
    }
}
