/*
 * Stores a given DesignInfoProvider as a layout's designInfoProvider semantics property. The
 * file-level suppressions allow referencing constraintlayout declarations that are not otherwise
 * visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider

internal class SemanticsMeasurerLambda(private val measurer: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Stores the measurer as a semantics value of the layout
        semantics.designInfoProvider = measurer
    }
}
