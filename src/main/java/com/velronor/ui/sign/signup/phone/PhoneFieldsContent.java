/*
 * Replays a PhoneInput call with the phone, flags, code, length and callbacks captured at
 * construction whenever Compose restarts that scope. Only the first flags word goes through
 * updateChangedFlags; the second stored word is passed untouched as the callee's last argument.
 */
package com.velronor.ui.sign.signup.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneFieldsContent implements Function2 {
   public final String phone;
   public final boolean enabled;
   public final boolean isLoading;
   public final String code;
   public final int length;
   public final Function1 onPhoneChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   public final Function0 onResend;
   public final Function0 onNext;
   public final int changed;
   public final int changed1;

   public PhoneFieldsContent(String phone, boolean enabled, boolean isLoading, String code, int length, Function1 onPhoneChange, Function0 onSubmit, Function0 onBack, Function0 onResend, Function0 onNext, int changed, int changed1) {
      this.phone = phone;
      this.enabled = enabled;
      this.isLoading = isLoading;
      this.code = code;
      this.length = length;
      this.onPhoneChange = onPhoneChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onResend = onResend;
      this.onNext = onNext;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Bit 0 is set before updating, as in the other replay classes in this package.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Here changed1 fills the callee's defaults slot and is not run through updateChangedFlags,
      // unlike changed1 in PhoneCodeContent and PhoneTimerContent, which pass a separate defaults
      // field.
      int defaults = this.changed1;
      SignUpPhoneComposablesKt.PhoneInput(this.phone, this.enabled, this.isLoading, this.code, this.length, this.onPhoneChange, this.onSubmit, this.onBack, this.onResend, this.onNext, composer, updatedChanged, defaults);
      return Unit.INSTANCE;
   }
}
