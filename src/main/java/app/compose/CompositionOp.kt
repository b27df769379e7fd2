/*
 * Holds three slot-table operations chosen by kind, one shared instance each. Kind 0 builds a node
 * from a factory, stores it in the anchored group and passes it to applier.I. Kind 1 loads the
 * node stored in an anchored group and passes it with insertIndex to v on applier.o. Kind 2 writes
 * a value into a group slot and records p2_2 tokens in manager's lists. intArgName and objArgName
 * give the arguments names by position for the same kinds, and fall back to PatternItem's names.
 */
package app.compose

import androidx.collection.e_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.z2_2
import androidx.compose.ui.node.l0_2
import androidx.compose.ui.node.m2_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import java.util.ArrayList

class CompositionOp(intArgCount: Int, objArgCount: Int, @JvmField val kind: Int) :
    PatternItem(intArgCount, objArgCount) {

    /**
     * Each kind names only int argument 0 itself; any other index falls back to PatternItem's
     * name.
     */
    override fun intArgName(i: Int): String =
        when (kind) {
            0 -> if (r3_2.C(i, 0)) {
                "insertIndex"
            } else {
                super.intArgName(i)
            }
            1 -> if (r3_2.C(i, 0)) {
                "insertIndex"
            } else {
                super.intArgName(i)
            }
            else -> when {
                r3_2.C(i, 0) -> "groupSlotIndex"
                else -> super.intArgName(i)
            }
        }

    override fun execute(arguments: e_2, applier: m2_2, slots: z2_2, manager: v_2) {
        when (kind) {
            0 -> {
                // Object argument 0 is the factory and 1 the anchor, so the argument array must
                // have two objects, as FACTORY_OP declares.
                @Suppress("UNCHECKED_CAST")
                val factory = arguments.c(0) as () -> Any?
                val node = factory()
                val anchor = arguments.c(1) as o_2
                val insertIndex = arguments.b(0)
                val group = slots.o(anchor)
                // The node is stored in the anchored group's slot before the applier sees it, so
                // kind 1 can later load the same node with slots.u.
                slots.K(group, node)
                applier.I(node as l0_2)
            }
            1 -> {
                val groupAnchor = arguments.c(0) as o_2
                val insertIndex = arguments.b(0)
                // applier.b() runs before the lookup, so the node passed to v goes into whichever
                // node applier.o holds after that call.
                applier.b()
                val group = slots.o(groupAnchor)
                val node = slots.u(group) as l0_2
                (applier.o as l0_2).v(insertIndex, node)
            }
            else -> {
                val value = arguments.c(0)
                val groupSlotIndex = arguments.b(0)
                @Suppress("UNCHECKED_CAST")
                if (value is p2_2) {
                    val token = value.l
                    (manager.l as ArrayList<Any?>).add(token)
                }
                // The write goes to group slots.q at groupSlotIndex; the returned object decides
                // which of the branches below runs.
                val result = slots.A(slots.q, groupSlotIndex, value)
                @Suppress("UNCHECKED_CAST")
                if (result is p2_2) {
                    val token = result.l
                    (manager.o as ArrayList<Any?>).add(token)
                } else if (result is ScopeUpdateScope) {
                    // A scope with no owner skips the l() call but still has its fields cleared.
                    val owner = result.I
                    if (owner != null) {
                        owner.l()
                    }
                    // After owner.l() runs, the fields are cleared so that the ScopeUpdateScope holds no
                    // references.
                    result.I = null
                    result.c = null
                    result.d = null
                }
            }
        }
    }

    /**
     * Kind 0 names two object arguments and kinds 1 and 2 name one each, matching the objArgCount
     * given to each companion instance.
     */
    override fun objArgName(i: Int): String =
        when (kind) {
            0 -> when {
                a4_2.q(i, 0) -> "factory"
                a4_2.q(i, 1) -> "groupAnchor"
                else -> super.objArgName(i)
            }
            1 -> when {
                a4_2.q(i, 0) -> "groupAnchor"
                else -> super.objArgName(i)
            }
            else -> when {
                a4_2.q(i, 0) -> "value"
                else -> super.objArgName(i)
            }
        }

    companion object {
        /**
         * Argument counts here must match what execute reads for the same kind, or the argument
         * lookups in execute fail.
         */
        @JvmField
        val FACTORY_OP = CompositionOp(intArgCount = 1, objArgCount = 2, kind = 0)

        @JvmField
        val ANCHOR_OP = CompositionOp(intArgCount = 1, objArgCount = 1, kind = 1)

        @JvmField
        val VALUE_OP = CompositionOp(intArgCount = 1, objArgCount = 1, kind = 2)
    }
}
