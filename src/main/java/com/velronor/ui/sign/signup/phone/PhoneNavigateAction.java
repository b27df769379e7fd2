/*
 * Wraps a no-argument callback so it can serve as a click handler with a kind number attached.
 * Every kind from 0 to 28, and any other value through the default branch, ends the same way:
 * action runs once on the calling thread and Unit is returned, so kind has no effect on the
 * outcome.
 */
package com.velronor.ui.sign.signup.phone;

import com.velronor.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneNavigateAction implements Function0<Unit> {
   public final int kind;
   /**
    * A raw Function0; its return value is dropped, and any exception it throws reaches the caller
    * of invoke.
    */
   public final Function0 action;

   public PhoneNavigateAction(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Unit invoke() {
      // Read once into a local, so every branch calls the same object.
      Function0 action = this.action;
      // Adding a kind needs no new case, since the default branch already runs action.
      switch (this.kind) {
         case 0:
            action.invoke();
            return Unit.INSTANCE;
         case 1:
            action.invoke();
            return Unit.INSTANCE;
         case 2:
            action.invoke();
            return Unit.INSTANCE;
         case 3:
            action.invoke();
            return Unit.INSTANCE;
         case 4:
            action.invoke();
            return Unit.INSTANCE;
         case 5:
            action.invoke();
            return Unit.INSTANCE;
         case 6:
            action.invoke();
            return Unit.INSTANCE;
         case 7:
            action.invoke();
            return Unit.INSTANCE;
         case 8:
            action.invoke();
            return Unit.INSTANCE;
         case 9:
            action.invoke();
            return Unit.INSTANCE;
         case 10:
            action.invoke();
            return Unit.INSTANCE;
         case 11:
            action.invoke();
            return Unit.INSTANCE;
         case 12:
            action.invoke();
            return Unit.INSTANCE;
         case 13:
            action.invoke();
            return Unit.INSTANCE;
         case 14: {
            int defaultIndex = WebViewActivity.DEFAULT_INDEX;
            action.invoke();
            return Unit.INSTANCE;
         }
         case 15:
            action.invoke();
            return Unit.INSTANCE;
         case 16:
            action.invoke();
            return Unit.INSTANCE;
         case 17:
            action.invoke();
            return Unit.INSTANCE;
         case 18:
            action.invoke();
            return Unit.INSTANCE;
         case 19:
            action.invoke();
            return Unit.INSTANCE;
         case 20:
            action.invoke();
            return Unit.INSTANCE;
         case 21:
            action.invoke();
            return Unit.INSTANCE;
         case 22:
            action.invoke();
            return Unit.INSTANCE;
         case 23:
            action.invoke();
            return Unit.INSTANCE;
         case 24:
            action.invoke();
            return Unit.INSTANCE;
         case 25:
            action.invoke();
            return Unit.INSTANCE;
         case 26:
            action.invoke();
            return Unit.INSTANCE;
         case 27:
            action.invoke();
            return Unit.INSTANCE;
         case 28:
            action.invoke();
            return Unit.INSTANCE;
         // Reached for negative kinds and for any kind above 28.
         default:
            action.invoke();
            return Unit.INSTANCE;
      }
   }
}
