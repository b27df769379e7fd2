/*
 * Replays a VerifyCodeInput call with the count, timeout in milliseconds, phone, flags, code and
 * callbacks stored at construction. It carries the same three int words as PhoneCodeContent: two
 * change-flag words rebuilt by updateChangedFlags and a defaults mask passed unchanged.
 */
package com.velronor.ui.sign.signup.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhoneTimerContent implements Function2 {
   public final int count;
   /**
    * Kept as a long so millisecond values beyond the int range fit; it is passed right after
    * count.
    */
   public final long timeoutMillis;
   public final String phone;
   /**
    * The three booleans come in the order isLoading, isEnabled, isVisible, the reverse of
    * PhoneCodeContent's order, and swapping them would compile without error.
    */
   public final boolean isLoading;
   public final boolean isEnabled;
   public final boolean isVisible;
   public final String code;
   public final Function1 onCodeChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   public final Function0 onResend;
   public final Function0 onTimeout;
   public final int changed;
   public final int changed1;
   public final int defaults;

   public PhoneTimerContent(int count, long timeoutMillis, String phone, boolean isLoading, boolean isEnabled, boolean isVisible, String code, Function1 onCodeChange, Function0 onSubmit, Function0 onBack, Function0 onResend, Function0 onTimeout, int changed, int changed1, int defaults) {
      this.count = count;
      this.timeoutMillis = timeoutMillis;
      this.phone = phone;
      this.isLoading = isLoading;
      this.isEnabled = isEnabled;
      this.isVisible = isVisible;
      this.code = code;
      this.onCodeChange = onCodeChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onResend = onResend;
      this.onTimeout = onTimeout;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Only the first word gets bit 0 forced on, which marks the replay as forced.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      // Passed without updateChangedFlags, so the replay keeps the original call's defaulted
      // parameters.
      int defaultMask = this.defaults;
      SignUpPhoneComposablesKt.VerifyCodeInput(this.count, this.timeoutMillis, this.phone, this.isLoading, this.isEnabled, this.isVisible, this.code, this.onCodeChange, this.onSubmit, this.onBack, this.onResend, this.onTimeout, composer, updatedChanged, updatedChanged1, defaultMask);
      return Unit.INSTANCE;
   }
}
