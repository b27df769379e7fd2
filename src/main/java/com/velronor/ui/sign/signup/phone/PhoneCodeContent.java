/*
 * Replays a PasswordInput call with the flags, texts and callbacks captured at construction when
 * Compose restarts that scope. Three int words travel with it: two change-flag words, rebuilt by
 * updateChangedFlags with bit 0 forced on only in the first, and a defaults mask passed unchanged.
 */
package com.velronor.ui.sign.signup.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneCodeContent implements Function2 {
   public final boolean isVisible;
   public final boolean isEnabled;
   public final boolean isLoading;
   public final String phone;
   public final String code;
   public final String message;
   public final Function1 onCodeChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   public final Function0 onResend;
   public final Function0 onNext;
   public final int changed;
   public final int changed1;
   /**
    * Bit mask of the parameters that took their default values in the original call; passing it
    * unchanged keeps those defaults in the replay.
    */
   public final int defaults;

   public PhoneCodeContent(boolean isVisible, boolean isEnabled, boolean isLoading, String phone, String code, String message, Function1 onCodeChange, Function0 onSubmit, Function0 onBack, Function0 onResend, Function0 onNext, int changed, int changed1, int defaults) {
      this.isVisible = isVisible;
      this.isEnabled = isEnabled;
      this.isLoading = isLoading;
      this.phone = phone;
      this.code = code;
      this.message = message;
      this.onCodeChange = onCodeChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onResend = onResend;
      this.onNext = onNext;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Bit 0 marks the replay as forced, so the callee does not skip it.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      int defaultMask = this.defaults;
      // Eleven values go through in constructor order; the four Function0 callbacks from onSubmit
      // onward could be swapped without a compile error.
      SignUpPhoneComposablesKt.PasswordInput(this.isVisible, this.isEnabled, this.isLoading, this.phone, this.code, this.message, this.onCodeChange, this.onSubmit, this.onBack, this.onResend, this.onNext, composer, updatedChanged, updatedChanged1, defaultMask);
      return Unit.INSTANCE;
   }
}
