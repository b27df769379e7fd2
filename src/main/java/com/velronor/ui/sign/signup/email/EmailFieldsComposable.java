/*
 * Holds the arguments of an EmailInputColumn call so Compose can run it again when that scope
 * restarts; invoke replays the stored values with the composer it is given.
 */
package com.velronor.ui.sign.signup.email;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EmailFieldsComposable implements Function2 {
   public final boolean isEnabled;
   public final boolean isFocused;
   public final String text;
   public final String hint;
   public final String error;
   public final Function1 onTextChange;
   public final Function0 onSubmit;
   public final Function0 onBack;
   /**
    * Flags recorded at the original call; invoke reuses this stored word and does not consult the
    * changedArg it receives.
    */
   public final int changed;

   public EmailFieldsComposable(boolean isEnabled, boolean isFocused, String text, String hint, String error, Function1 onTextChange, Function0 onSubmit, Function0 onBack, int changed) {
      this.isEnabled = isEnabled;
      this.isFocused = isFocused;
      this.text = text;
      this.hint = hint;
      this.error = error;
      this.onTextChange = onTextChange;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Throws ClassCastException if the first argument is not a Composer.
      Composer composer = (Composer) composerArg;
      // There is only one flags word here, and its lowest bit is set before updateChangedFlags.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Arguments go in the same order as the constructor's, and invoke always returns Unit.
      EmailSignUpKt.EmailInputColumn(this.isEnabled, this.isFocused, this.text, this.hint, this.error, this.onTextChange, this.onSubmit, this.onBack, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
