/*
 * Adapts a no-argument callback into a call of onSelect with the index fixed at construction, so
 * each item can get its own callback bound to its position.
 */
package com.velronor.ui.sign.signup.chooseinterest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChooseIndexAction implements Function0<Unit> {
   public final Function1 onSelect;
   public final int index;

   public ChooseIndexAction(int index, Function1 onSelect) {
      this.onSelect = onSelect;
      this.index = index;
   }

   @Override
   public final Unit invoke() {
      // The int is boxed because onSelect is a raw Function1 taking Object, and onSelect's result
      // is discarded.
      Integer boxedIndex = this.index;
      this.onSelect.invoke(boxedIndex);
      return Unit.INSTANCE;
   }
}
