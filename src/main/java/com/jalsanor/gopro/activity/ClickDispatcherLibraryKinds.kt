package com.jalsanor.gopro.activity

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.media3.ui.PlayerControlView

import com.google.android.material.datepicker.t_2
import com.google.android.material.textfield.e_2
import com.google.android.material.textfield.q_2

/**
 * Library code that the shrinker merged into ClickDispatcher: the date picker's input-mode toggle
 * (kind 1), the text field's end-icon delegates (kinds 2-4: clear text, ..., password toggle) and the
 * player control view's buttons (any other kind). It reads private members of the real libraries
 * under shrunk names, so it cannot compile against them and stays out of the build; the libraries
 * do this work themselves. Nothing in the app constructs these kinds.
 */
internal class ClickDispatcherLibraryKinds(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val picker = target as t_2
                picker.Q.isEnabled = picker.t().y0()
                picker.O.toggle()
                // Any C other than 1 becomes 1, and 1 becomes 0, so repeated clicks alternate
                // between the two.
                picker.C = if (picker.C != 1) 1 else 0
                picker.y(picker.O)
                picker.x()
            }

            2 -> {
                val delegate = target as com.google.android.material.textfield.o_2
                val editText = delegate.f
                // While no edit text is attached the click does nothing, not even p().
                if (editText != null) {
                    editText.text?.clear()
                    delegate.p()
                }
            }

            3 -> (target as e_2).t()
            4 -> {
                val delegate = target as q_2
                val editText = delegate.c
                if (editText != null) {
                    // The selection end is read before the transformation changes and set again
                    // after it, so the cursor keeps its place. A negative value means there was no
                    // selection, and then nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    delegate.p()
                }
            }

            else -> PlayerControlView.l(target as PlayerControlView)
        }
    }
}
