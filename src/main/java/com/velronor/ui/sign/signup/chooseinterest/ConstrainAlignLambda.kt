package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.z_2

/**
 * Kind 0 gives the start layout; any other kind falls to the else branch, which END_ALIGN uses.
 */
internal class ConstrainAlignLambda private constructor(private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        when (kind) {
            0 -> {
                constrainAs.b.linkTo(constrainAs.parent.o, (-32).dp)
                constrainAs.c.linkTo(constrainAs.parent.a, (-16).dp)
            }

            else -> {
                // The same 8dp margin applies to both linked edges here.
                val margin = 8.dp
                constrainAs.d.linkTo(constrainAs.parent.b, margin)
                constrainAs.a.linkTo(constrainAs.parent.I, margin)
                constrainAs.c.linkTo(constrainAs.parent.a)
                constrainAs.l(b0_2(z_2.I))
            }
        }
    }

    companion object {
        val START_ALIGN = ConstrainAlignLambda(0)
        val END_ALIGN = ConstrainAlignLambda(1)
    }
}
