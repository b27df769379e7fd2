/*
 * Supplies two reusable constraint blocks for ConstraintLayout children, chosen by an integer
 * kind. START_ALIGN (kind 0) pins a child to the parent's top and end. END_ALIGN (any other kind,
 * here 1) pins it to the bottom and stretches it across the width.
 */
package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainAlignLambda private constructor(private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        when (kind) {
            0 -> {
                // The negative margins shift the child 32dp above the parent's top and 16dp past
                // its end.
                constrainAs.top.linkTo(constrainAs.parent.top, (-32).dp)
                constrainAs.end.linkTo(constrainAs.parent.end, (-16).dp)
            }

            else -> {
                val margin = 8.dp
                constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin)
                constrainAs.start.linkTo(constrainAs.parent.start, margin)
                constrainAs.end.linkTo(constrainAs.parent.end)
                // fillToConstraints sizes the width to the span between the start link (inset 8dp)
                // and the end link.
                constrainAs.width = Dimension.fillToConstraints
            }
        }
    }

    companion object {
        val START_ALIGN = ConstrainAlignLambda(0)
        val END_ALIGN = ConstrainAlignLambda(1)
    }
}
