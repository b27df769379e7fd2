/*
 * Turns a no-argument callback into one of three events sent to the handler, chosen by the kind
 * fixed at construction: 0 proceeds, 1 saves with isSaving true, and any other value, negative
 * ones included, saves with isSaving false.
 */
package com.velronor.ui.sign.signup.chooseinterest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChooseInterestAction implements Function0<Unit> {
   public final int kind;
   public final ChooseInterestHandler handler;

   public ChooseInterestAction(ChooseInterestHandler handler, int kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            // Proceed is a shared singleton, so every kind-0 call sends the same object.
            ChooseInterestEvent.Proceed event = ChooseInterestEvent.Proceed.INSTANCE;
            this.handler.handle(event);
            return Unit.INSTANCE;
         }
         case 1: {
            // A new event is built on each call, but SaveModifyState compares by isSaving, so
            // repeated events are equal.
            SaveModifyState event = new SaveModifyState(true);
            this.handler.handle(event);
            return Unit.INSTANCE;
         }
         default: {
            SaveModifyState event = new SaveModifyState(false);
            this.handler.handle(event);
            return Unit.INSTANCE;
         }
      }
   }
}
