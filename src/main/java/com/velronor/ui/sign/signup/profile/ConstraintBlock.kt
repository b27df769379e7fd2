package com.velronor.ui.sign.signup.profile

import anchors.AnchorLinks
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint blocks chosen by [kind]; each places the item below [reference]
 * and anchors its sides to [reference] or to the parent.
 */
class ConstraintBlock(private val reference: ConstrainedLayoutReference, kind: Int) : (ConstrainScope) -> Unit {
    /**
     * Set once in init; negative kinds and kinds above 5 fall to the else branch.
     */
    private var kind: Int

    init {
        this.kind = kind
    }

    override fun invoke(p1: ConstrainScope) {
        when (kind) {
            0 -> {
                // Kinds 0, 3 and 5 are identical: offset 8, with both side links going to
                // reference.
                p1.b.linkTo(reference.b, 8.dp)
                AnchorLinks.link(p1.a, reference.I, 0f, 6)
                AnchorLinks.link(p1.c, reference.a, 0f, 6)
            }
            1 -> {
                // Kinds 1 and 4 use offset 64 and link both sides to p1.o; only kind 1 also calls
                // l.
                p1.b.linkTo(reference.b, 64.dp)
                AnchorLinks.link(p1.a, p1.o.I, 0f, 6)
                AnchorLinks.link(p1.c, p1.o.a, 0f, 6)
                p1.l(androidx.constraintlayout.compose.b0_2(androidx.constraintlayout.compose.z_2.I))
            }
            2 -> {
                // Unlike kinds 1 and 4, kind 2 links only p1.a, leaving p1.c unlinked.
                p1.b.linkTo(reference.b, 64.dp)
                AnchorLinks.link(p1.a, p1.o.I, 0f, 6)
            }
            3 -> {
                p1.b.linkTo(reference.b, 8.dp)
                AnchorLinks.link(p1.a, reference.I, 0f, 6)
                AnchorLinks.link(p1.c, reference.a, 0f, 6)
            }
            4 -> {
                p1.b.linkTo(reference.b, 64.dp)
                AnchorLinks.link(p1.a, p1.o.I, 0f, 6)
                AnchorLinks.link(p1.c, p1.o.a, 0f, 6)
            }
            5 -> {
                p1.b.linkTo(reference.b, 8.dp)
                AnchorLinks.link(p1.a, reference.I, 0f, 6)
                AnchorLinks.link(p1.c, reference.a, 0f, 6)
            }
            else -> {
                // Any other kind links only p1.c, to p1.o, leaving p1.a unlinked.
                p1.b.linkTo(reference.b, 64.dp)
                AnchorLinks.link(p1.c, p1.o.a, 0f, 6)
            }
        }
    }
}
