package com.velronor.ui.sign.signin.phoneverifycode

/** The input field that lost focus. */
enum class UnFocusType {
    Account,
    Password,
    VerifyPassword,
    VerifyCode
}
