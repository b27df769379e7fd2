/*
 * A PatternItem operation that takes one object argument, an array of nodes, and passes each node
 * to applier.I in turn, using neither the slot table nor manager.
 */
package app.compose

import androidx.collection.e_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.z2_2
import androidx.compose.ui.node.m2_2
import com.google.android.gms.internal.measurement.a4_2

class InsertNodesOp(intArgCount: Int, objArgCount: Int, flags: Int) :
    PatternItem(intArgCount, objArgCount, flags) {
    override fun execute(arguments: e_2, applier: m2_2, slots: z2_2, manager: v_2) {
        @Suppress("UNCHECKED_CAST")
        val nodes = arguments.c(0) as Array<Any>
        // Nodes go to applier.I in array order; an empty array does nothing.
        for (node in nodes) {
            applier.I(node)
        }
    }

    override fun objArgName(i: Int): String =
        when {
            a4_2.q(i, 0) -> "nodes"
            else -> super.objArgName(i)
        }

    companion object {
        /**
         * Shared instance; its single object argument is the "nodes" array.
         */
        @JvmField
        val INSTANCE = InsertNodesOp(0, 1, 1)
    }
}
