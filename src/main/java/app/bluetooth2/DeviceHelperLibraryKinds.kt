package app.bluetooth2

import android.view.View
import android.view.ViewGroup
import androidx.collection.n_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.input.pointer.d_2
import androidx.compose.ui.input.pointer.e_2
import androidx.compose.ui.node.y_2
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.platform.z0_2
import androidx.compose.ui.r_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import fab.ButtonSize
import fab.WrapContentSize

/**
 * Library code that the shrinker merged into DeviceHelper: Compose's view-to-window matrix
 * calculation and pointer hit-path tracking, and the extended floating action button's size
 * callbacks (material). It reads private members of the real libraries under shrunk names, so it
 * cannot compile against them and stays out of the build; the libraries do this work themselves.
 */
class DeviceHelperLibraryKinds : t1_2, ButtonSize {

    val type: Int

    var obj1: Any? = null

    var obj2: Any? = null

    constructor(floatArray: FloatArray) {
        this.type = 3
        this.obj1 = floatArray
        this.obj2 = IntArray(2)
    }

    constructor(otype: Int, o1: Any?, o2: Any?) {
        this.type = otype
        this.obj1 = o1
        this.obj2 = o2
    }

    constructor(o: y_2) {
        this.type = 2
        this.obj1 = o
        this.obj2 = e_2()
    }

    override fun b(view: View, matrix: FloatArray) {
        e0_2.a(matrix)
        mapToWindow(view, matrix)
    }

    // Accumulates the transforms of the view and its ancestors into the given matrix.
    fun mapToWindow(view: View, matrix: FloatArray) {
        val parent = view.parent
        val tmpMatrix = obj1 as FloatArray
        if (parent is View) {
            mapToWindow(parent, matrix)
            e0_2.a(tmpMatrix)
            e0_2.c(tmpMatrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            z0_2.I(matrix, tmpMatrix)
            e0_2.a(tmpMatrix)
            e0_2.c(tmpMatrix, view.left.toFloat(), view.top.toFloat())
            z0_2.I(matrix, tmpMatrix)
        } else {
            val position = obj2 as IntArray
            view.getLocationInWindow(position)
            e0_2.a(tmpMatrix)
            e0_2.c(tmpMatrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            z0_2.I(matrix, tmpMatrix)
            e0_2.a(tmpMatrix)
            e0_2.c(tmpMatrix, position[0].toFloat(), position[1].toFloat())
            z0_2.I(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            a0_2.w(viewMatrix, tmpMatrix)
            z0_2.I(matrix, tmpMatrix)
        }
    }

    override fun getPaddingEnd(): Int {
        return (this.obj2 as ExtendedFloatingActionButton).A
    }

    override fun getPaddingStart(): Int {
        return (this.obj2 as ExtendedFloatingActionButton).z
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
       var i = (this.obj2 as ExtendedFloatingActionButton).H
        if (i == 0){
            i = -2
        }
        return ViewGroup.LayoutParams(-1,i)
    }

    override fun getWidth(): Int {
        val v = obj2 as View
        val wrapSize = obj1 as WrapContentSize
        if (v.parent !is View) {
            return wrapSize.width
        }
        val parent = v.parent as View
        val layoutParams = parent.layoutParams
        if (layoutParams != null && layoutParams.width == -2) {
            return wrapSize.width
        }
        val paddingLeft = parent.paddingLeft
        val horizontalPadding = paddingLeft + parent.paddingRight
        val marginLayoutParams = v.layoutParams as? ViewGroup.MarginLayoutParams

        val horizontalMargin: Int = if (marginLayoutParams != null) {
            marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
        } else {
            0
        }
        return parent.width - horizontalMargin - horizontalPadding
    }

    override fun getHeight(): Int {
        val button = this.obj2 as ExtendedFloatingActionButton
        val i = button.H
        val measuredHeight = ((this.obj1 as WrapContentSize).button as ExtendedFloatingActionButton).measuredHeight
        if (i != -1) {
            return if (i == -2 || i == 0) {
                measuredHeight
            } else {
                i
            }

        }
        val parent = button.parent
        if (parent !is View) {
            return measuredHeight
        }
        val view = parent as View
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams.height == -2) {
            return measuredHeight
        }
        val paddingTop = view.paddingTop
        val verticalPadding = paddingTop + view.paddingBottom
        val layoutParams2 = button.layoutParams
        val marginLayoutParams = layoutParams2 as? ViewGroup.MarginLayoutParams
        val margin = if (marginLayoutParams != null) marginLayoutParams.topMargin + marginLayoutParams.bottomMargin else 0
        return view.height - margin - verticalPadding

    }

    fun dispatchPointerEvent(event: z3_2, isInBounds: Boolean): Boolean {
        val root = obj2 as e_2
        val changed = root.l(event.o as n_2, obj1 as y_2, event, isInBounds)
        if (!changed) {
            return false
        }
        val children = root.l
        // Every child is dispatched to, even after one has reported a change.
        var dispatched = false
        val count = children.size
        val content = children.content
        for (index in 0 until count) {
            if ((content[index] as d_2).c(event, isInBounds) || dispatched) {
                dispatched = true
            }
        }
        var handled = false
        val count2 = children.size
        val content2 = children.content
        for (index in 0 until count2) {
            if ((content2[index] as d_2).b(event) || handled) {
                handled = true
            }
        }
        root.I(event)
        return handled || dispatched
    }

    fun updatePointers(uptimeMillis: Long, pointers: List<r_2?>) {
        var parent: e_2 = this.obj2 as e_2
        // Reuse existing nodes for as long as the path matches, then append new ones.
        var matching = true

        for (i in pointers.indices) {
            val id = pointers[i]

            if (matching) {
                var node: d_2? = null
                val children = parent.l
                val count = children.size
                val content = children.content
                for (index in 0 until count) {
                    val candidate = content[index] as d_2
                    if (candidate.I == id) {
                        node = candidate
                        break
                    }
                }

                if (node != null) {
                    node.e = true
                    node.o.I(uptimeMillis)
                    parent = node
                    continue
                }
                matching = false
            }

            val node = d_2(id)
            node.o.I(uptimeMillis)
            parent.l.add(node)
            parent = node
        }
    }
}
