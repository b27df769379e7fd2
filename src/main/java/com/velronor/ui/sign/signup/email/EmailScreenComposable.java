/*
 * Holds every argument of a SignUpEmailScaffold call and replays it when Compose restarts that
 * scope. invoke takes the composer, rebuilds both change-flag words and passes the stored state,
 * error state and callbacks through unchanged. Two flag words are needed because the scaffold
 * takes more parameters than one word can describe.
 */
package com.velronor.ui.sign.signup.email;


import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus;
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EmailScreenComposable implements Function2 {
   /**
    * Phone registration state reused for the email screen and passed straight to the scaffold
    * together with fieldState.
    */
   public final PhoneRegisterUIStatus state;
   public final PhoneRegisterErrorUIStatus fieldState;
   public final Function1 onEmailChange;
   public final Function1 onPasswordChange;
   public final Function1 onCodeChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   public final Function0 onNext;
   public final Function0 onSkip;
   public final Function0 onResend;
   public final Function1 onSelect;
   /**
    * Flags from the original call, reused on every replay; the changedArg passed to invoke is not
    * consulted.
    */
   public final int changed;
   /**
    * Second flags word, which describes the parameters beyond those covered by the first word.
    */
   public final int changed1;

   public EmailScreenComposable(PhoneRegisterUIStatus state, PhoneRegisterErrorUIStatus fieldState, Function1 onEmailChange, Function1 onPasswordChange, Function1 onCodeChange, Function0 onSubmit, Function0 onBack, Function0 onNext, Function0 onSkip, Function0 onResend, Function1 onSelect, int changed, int changed1) {
      this.state = state;
      this.fieldState = fieldState;
      this.onEmailChange = onEmailChange;
      this.onPasswordChange = onPasswordChange;
      this.onCodeChange = onCodeChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onNext = onNext;
      this.onSkip = onSkip;
      this.onResend = onResend;
      this.onSelect = onSelect;
      this.changed = changed;
      this.changed1 = changed1;
   }

   // Recomposes the screen with updated change flags
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // composerArg must be an Composer, or this cast throws ClassCastException.
      Composer composer = (Composer) composerArg;
      // The lowest bit of changed is forced on before updateChangedFlags, while changed1 goes through updateChangedFlags
      // without it. Keep this asymmetry when adding parameters.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      // The argument order must match SignUpEmailScaffold's parameter order exactly. Because most
      // parameters are raw Function types, swapping onEmailChange, onPasswordChange and
      // onCodeChange, or any two Function0 callbacks, would still compile.
      EmailSignUpKt.SignUpEmailScaffold(this.state, this.fieldState, this.onEmailChange, this.onPasswordChange, this.onCodeChange, this.onSubmit, this.onBack, this.onNext, this.onSkip, this.onResend, this.onSelect, composer, updatedChanged, updatedChanged1);
      return Unit.INSTANCE;
   }
}
