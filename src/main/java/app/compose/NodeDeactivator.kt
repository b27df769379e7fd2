/*
 * Defines a node operation whose execute step casts the node's object to
 * ComposeNodeLifecycleCallback and calls f() on it; the companion exposes one shared instance.
 */
package app.compose

import androidx.collection.e_2
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.v_2
import androidx.compose.runtime.z2_2
import androidx.compose.ui.node.m2_2

public class NodeDeactivator(ints: Int, objects: Int, flags: Int) : NodeOperation(ints, objects, flags) {
	
	/**
	 * Only node is used; the other three arguments are ignored, and a ClassCastException is thrown
	 * if the node's object is not a ComposeNodeLifecycleCallback.
	 */
	public override fun execute(
		deactivated: e_2<*>,
		node: m2_2,
		slots: z2_2,
		applier: v_2<*>,
	) {
		(node.o() as ComposeNodeLifecycleCallback).f()
	}
	
	public companion object {
		
		@JvmField
		public val instance: NodeDeactivator = NodeDeactivator(0, 0, 3)
	}
}
