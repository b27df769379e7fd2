/*
 * Reads the phone code, country name and country ID from the registration state and hands them to
 * one of two three-argument callbacks. The getters are called each time invoke runs, not at
 * construction, so the callbacks get whatever the state holds at that moment.
 */
package com.velronor.ui.sign.signup.email;

import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Picks one of two callbacks by whether status.platformID (the third-party account being bound) is empty. Both kind branches do the same
 * work.
 */
public final class EmailSubmitAction implements Function0<Unit> {
   /**
    * Only 0 is matched explicitly; every other value takes the default branch.
    */
   public final int kind;
   public final PhoneRegisterUIStatus state;
   /**
    * Called as (phoneCode, curCountry, countryId), with the phone code first and the country ID
    * last, both boxed to Integer.
    */
   public final Function3 onValid;
   public final Function3 onInvalid;

   public EmailSubmitAction(PhoneRegisterUIStatus state, Function3 onValid, Function3 onInvalid, int kind) {
      this.kind = kind;
      this.state = state;
      this.onValid = onValid;
      this.onInvalid = onInvalid;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            PhoneRegisterUIStatus status = this.state;
            // Only emptiness is checked: a single space has length 1 and goes to onValid. A null
            // platformID throws before either callback runs.
            int length = status.getPlatformID().length();
            // All four getters run before either callback, so if a getter fails, neither callback
            // is called.
            int countryId = status.getCountryID();
            String curCountry = status.getCurCountry();
            int phoneCode = status.getPhoneCode();
            if (length > 0) {
               Integer boxedPhoneCode = phoneCode;
               Integer boxedCountryId = countryId;
               // The callback's return value is discarded, and invoke always returns Unit.
               this.onValid.invoke(boxedPhoneCode, curCountry, boxedCountryId);
            } else {
               Integer boxedPhoneCode = phoneCode;
               Integer boxedCountryId = countryId;
               this.onInvalid.invoke(boxedPhoneCode, curCountry, boxedCountryId);
            }

            return Unit.INSTANCE;
         }
         default: {
            PhoneRegisterUIStatus status = this.state;
            int length = status.getPlatformID().length();
            int countryId = status.getCountryID();
            String curCountry = status.getCurCountry();
            int phoneCode = status.getPhoneCode();
            if (length > 0) {
               Integer boxedPhoneCode = phoneCode;
               Integer boxedCountryId = countryId;
               this.onValid.invoke(boxedPhoneCode, curCountry, boxedCountryId);
            } else {
               Integer boxedPhoneCode = phoneCode;
               Integer boxedCountryId = countryId;
               this.onInvalid.invoke(boxedPhoneCode, curCountry, boxedCountryId);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
