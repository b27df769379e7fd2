package com.velronor.ui.sign.signup.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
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
                p1.top.linkTo(reference.bottom, 8.dp)
                p1.start.linkTo(reference.start)
                p1.end.linkTo(reference.end)
            }
            1 -> {
                // Kinds 1 and 4 use offset 64 and link both sides to the parent; only kind 1 also sets the
                // width.
                p1.top.linkTo(reference.bottom, 64.dp)
                p1.start.linkTo(p1.parent.start)
                p1.end.linkTo(p1.parent.end)
                p1.width = Dimension.fillToConstraints
            }
            2 -> {
                // Unlike kinds 1 and 4, kind 2 links only the start, leaving the end unlinked.
                p1.top.linkTo(reference.bottom, 64.dp)
                p1.start.linkTo(p1.parent.start)
            }
            3 -> {
                p1.top.linkTo(reference.bottom, 8.dp)
                p1.start.linkTo(reference.start)
                p1.end.linkTo(reference.end)
            }
            4 -> {
                p1.top.linkTo(reference.bottom, 64.dp)
                p1.start.linkTo(p1.parent.start)
                p1.end.linkTo(p1.parent.end)
            }
            5 -> {
                p1.top.linkTo(reference.bottom, 8.dp)
                p1.start.linkTo(reference.start)
                p1.end.linkTo(reference.end)
            }
            else -> {
                // Any other kind links only the end, to the parent, leaving the start unlinked.
                p1.top.linkTo(reference.bottom, 64.dp)
                p1.end.linkTo(p1.parent.end)
            }
        }
    }
}
