package com.velronor.ui.sign.signup.phone

/** Base of the sign-up events: screen actions sent to the view models and their one-off replies. */
abstract class PhoneSignUpEvent
