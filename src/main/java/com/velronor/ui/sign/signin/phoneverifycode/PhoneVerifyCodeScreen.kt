package com.velronor.ui.sign.signin.phoneverifycode

/** Base of the events the sign-in screens send to their view models. */
abstract class PhoneVerifyCodeScreen
