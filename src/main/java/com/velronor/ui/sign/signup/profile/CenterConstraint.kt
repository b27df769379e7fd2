package com.velronor.ui.sign.signup.profile

import anchors.AnchorLinks
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless singleton shared by every caller; every link here uses a zero offset.
 */
object CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.b.linkTo(p1.o.o)
        AnchorLinks.link(p1.a, p1.o.I, 0f, 6)
        AnchorLinks.link(p1.c, p1.o.a, 0f, 6)
        p1.l(androidx.constraintlayout.compose.b0_2(androidx.constraintlayout.compose.z_2.I))
    }
}
