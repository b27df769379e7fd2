package com.velronor.ui.sign.signup.choosecountry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Button content that shows [label]; kinds 1 and 2 are the first and second button of a row and draw alike. */
class ChooseCountryComposables(
    private val label: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {

    private val content: @Composable RowScope.() -> Unit = { Text(text = label) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        androidx.compose.runtime.lambdaOf<(RowScope, Composer, Int) -> Unit>(content).invoke(scope, composer, changed)
    }
}
