package com.velronor.ui.sign.signin.phoneverifycode

object ClearPhoneEvent : PhoneVerifyCodeScreen()

object ClearCodeEvent : PhoneVerifyCodeScreen()

object ResendEvent : PhoneVerifyCodeScreen()

object ShowDialogEvent : PhoneVerifyCodeScreen()

object DismissDialogEvent : PhoneVerifyCodeScreen()

object BackEvent2 : PhoneVerifyCodeScreen()

object BackEvent3 : PhoneVerifyCodeScreen()

object NextStepEvent : PhoneVerifyCodeScreen()

object SubmitEvent : PhoneVerifyCodeScreen()

object ToggleAgreementEvent : PhoneVerifyCodeScreen()

object SignInEventSeven : PhoneVerifyCodeScreen()

object SignInEventEight : PhoneVerifyCodeScreen()

/** A field lost focus. */
data class UnFocusEvent(val type: UnFocusType) : PhoneVerifyCodeScreen()

/** A field gained focus. */
data class FocusEvent(val type: UnFocusType) : PhoneVerifyCodeScreen()

data class ChangeEmailAddress(val email: String) : PhoneVerifyCodeScreen()
