package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.h0_2

/**
 * Each instance holds one measurer and writes that same measurer into every receiver it is invoked
 * with.
 */
internal class SemanticsMeasurerLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Stores the measurer as a semantics value of the layout
        h0_2.I.l(semantics, measurer)
    }
}
