/*
 * Constraint block that pins an item to the parent's top and both sides, stretching its width to
 * span the parent.
 */
package com.velronor.ui.sign.signup.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.width = Dimension.fillToConstraints
    }
}
