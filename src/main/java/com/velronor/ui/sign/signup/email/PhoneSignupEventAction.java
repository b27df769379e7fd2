/*
 * Maps a fixed kind number to one singleton phone sign-up event and sends it to the email sign-up
 * view model's onEvent, so one class can serve as many distinct no-argument UI callbacks. Kinds 0
 * to 7 each pick a specific event, and any other value, negative ones included, sends the clear
 * event. The numbering is local to this class and differs from PhoneEventAction's; there, for
 * example, the country pick is kind 2, not 0.
 */
package com.velronor.ui.sign.signup.email;

import com.velronor.ui.sign.signup.phone.PhoneBackEvent;
import com.velronor.ui.sign.signup.phone.PhoneClearEvent;
import com.velronor.ui.sign.signup.phone.PhoneCodeSentEvent;
import com.velronor.ui.sign.signup.phone.PhoneCountryPickEvent;
import com.velronor.ui.sign.signup.phone.PhoneLoginEvent;
import com.velronor.ui.sign.signup.phone.PhoneNextEvent;
import com.velronor.ui.sign.signup.phone.PhonePrivacyEvent;
import com.velronor.ui.sign.signup.phone.PhoneSkipEvent;
import com.velronor.ui.sign.signup.phone.PhoneTermsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneSignupEventAction implements Function0<Unit> {
   /**
    * Fixed at construction; changing the mapping below changes the event sent for that number
    * wherever the number is used.
    */
   public final int kind;
   public final EmailSignUpViewModel viewModel;

   public PhoneSignupEventAction(EmailSignUpViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            // Each event is a shared INSTANCE, so the view model receives the same object on every
            // call and no details of the click travel with it.
            PhoneCountryPickEvent event = PhoneCountryPickEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 1: {
            PhoneCodeSentEvent event = PhoneCodeSentEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 2: {
            PhoneBackEvent event = PhoneBackEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 3: {
            PhoneSkipEvent event = PhoneSkipEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 4: {
            PhoneNextEvent event = PhoneNextEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 5: {
            PhoneTermsEvent event = PhoneTermsEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 6: {
            PhonePrivacyEvent event = PhonePrivacyEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         case 7: {
            PhoneLoginEvent event = PhoneLoginEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
         // Catches 8 and every value outside 0 to 7.
         default: {
            PhoneClearEvent event = PhoneClearEvent.INSTANCE;
            this.viewModel.onEvent(event);
            return Unit.INSTANCE;
         }
      }
   }
}
