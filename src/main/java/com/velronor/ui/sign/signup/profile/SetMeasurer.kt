package com.velronor.ui.sign.signup.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stores the layout measurer in the semantics of the receiver.
 */
class SetMeasurer(private val measurer: androidx.constraintlayout.compose.f0_2) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Every receiver gets the single measurer passed in at construction.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {
        androidx.constraintlayout.compose.h0_2.I.l(p1, measurer)
    }
}
