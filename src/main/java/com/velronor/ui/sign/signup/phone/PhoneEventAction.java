/*
 * Dispatches a fixed kind number to the sign-up phone view model. Kinds 0 to 12 each send one
 * singleton event through onEvent, and any other kind launches a coroutine instead of sending an
 * event. Kinds 0 and 5 send the same step event, so those two numbers behave identically. The
 * numbering differs from PhoneSignupEventAction's for the same events.
 */
package com.velronor.ui.sign.signup.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhoneEventAction implements Function0<Unit> {
   /**
    * Read on each invoke; values outside 0 to 12 never reach onEvent.
    */
   public final int kind;
   public final SignUpPhoneViewModel viewModel;

   public PhoneEventAction(SignUpPhoneViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            // Same event as kind 5; the two are kept as separate numbers.
            PhoneStepEvent event = PhoneStepEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 1: {
            PhoneClearEvent event = PhoneClearEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 2: {
            PhoneCountryPickEvent event = PhoneCountryPickEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 3: {
            PhoneLoginEvent event = PhoneLoginEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 4: {
            PhoneResendEvent event = PhoneResendEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 5: {
            // Identical to kind 0.
            PhoneStepEvent event = PhoneStepEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 6: {
            PhoneCodeSentEvent event = PhoneCodeSentEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 7: {
            PhoneBackEvent event = PhoneBackEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 8: {
            PhoneSkipEvent event = PhoneSkipEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 9: {
            PhoneNextEvent event = PhoneNextEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 10: {
            PhoneTermsEvent event = PhoneTermsEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 11: {
            // The done, resend and step events appear only in this dispatcher, not in the email
            // one.
            PhoneDoneEvent event = PhoneDoneEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 12: {
            PhonePrivacyEvent event = PhonePrivacyEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         default: {
            // Copied to a local so the coroutine lambda captures the view model itself.
            SignUpPhoneViewModel model = this.viewModel;
            // Launches the coroutine in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, continuation) -> new ShowPermissionFailedLambda(model).invoke(scope, continuation));
            return Unit.INSTANCE;
         }
      }
   }
}
