/*
 * Replays a SignUpContent call from the values captured at construction. The state, the error
 * state and thirteen callbacks go through unchanged, and both flag words are rebuilt with
 * updateChangedFlags, with bit 0 forced on only in the first. Nothing is computed here, so any
 * change to SignUpContent's parameter list must be mirrored in the constructor, the fields and the
 * invoke call.
 */
package com.velronor.ui.sign.signup.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneFormContent implements Function2 {
   public final PhoneRegisterUIStatus state;
   public final PhoneRegisterErrorUIStatus fieldState;
   public final Function1 onPhoneChange;
   public final Function1 onCodeChange;
   public final Function1 onEmailChange;
   public final Function1 onPasswordChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   public final Function0 onNext;
   public final Function0 onSkip;
   public final Function0 onResend;
   public final Function0 onTerms;
   public final Function0 onPrivacy;
   public final Function0 onLogin;
   /**
    * Unlike the other click callbacks here, onClear takes one argument.
    */
   public final Function1 onClear;
   public final int changed;
   public final int changed1;

   public PhoneFormContent(PhoneRegisterUIStatus state, PhoneRegisterErrorUIStatus fieldState, Function1 onPhoneChange, Function1 onCodeChange, Function1 onEmailChange, Function1 onPasswordChange, Function0 onSubmit, Function0 onBack, Function0 onNext, Function0 onSkip, Function0 onResend, Function0 onTerms, Function0 onPrivacy, Function0 onLogin, Function1 onClear, int changed, int changed1) {
      this.state = state;
      this.fieldState = fieldState;
      this.onPhoneChange = onPhoneChange;
      this.onCodeChange = onCodeChange;
      this.onEmailChange = onEmailChange;
      this.onPasswordChange = onPasswordChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onNext = onNext;
      this.onSkip = onSkip;
      this.onResend = onResend;
      this.onTerms = onTerms;
      this.onPrivacy = onPrivacy;
      this.onLogin = onLogin;
      this.onClear = onClear;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Setting bit 0 marks the replay as a forced recomposition for the callee, following the
      // Compose runtime's flag convention.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      // Five callbacks share the Function1 type and eight share Function0, so a misordered
      // argument still compiles; match SignUpContent's order by hand.
      SignUpPhoneComposablesKt.SignUpContent(this.state, this.fieldState, this.onPhoneChange, this.onCodeChange, this.onEmailChange, this.onPasswordChange, this.onSubmit, this.onBack, this.onNext, this.onSkip, this.onResend, this.onTerms, this.onPrivacy, this.onLogin, this.onClear, composer, updatedChanged, updatedChanged1);
      return Unit.INSTANCE;
   }
}
