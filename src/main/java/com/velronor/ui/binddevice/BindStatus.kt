package com.velronor.ui.binddevice

/** Progress of binding or unbinding a gimbal. */
enum class BindStatus {
    Binding,
    BindSuccessFul,
    BindFailed,
    Unbind,
    Unbinding,
    UnbindSuccessful,
    UnbindFailed
}
