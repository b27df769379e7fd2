/*
 * Semantics block that puts a ConstraintLayout design-info provider on each receiver it is applied
 * to; the file-level suppression lets this file use the designInfoProvider property, which it
 * could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velronor.ui.sign.signup.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Stores the layout measurer in the semantics of the receiver.
 */
class SetMeasurer(private val measurer: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
