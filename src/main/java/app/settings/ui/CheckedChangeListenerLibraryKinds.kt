package app.settings.ui

import android.widget.CompoundButton
import app.bridge.DelegatingAdapter
import com.github.barteksc.pdfviewer.o_2
import com.google.android.material.chip.Chip

/**
 * Library code that the shrinker merged into CheckedChangeListener: a chip's internal checked
 * listener that updates its chip group's checkable state (material). It reads private members of
 * the real library under shrunk names, so it cannot compile against it and stays out of the
 * build; the library does this work itself. Nothing in the app constructs this kind.
 */
class CheckedChangeListenerLibraryKinds(val target: Any, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            else -> {
                // Any other mode needs a Chip target, otherwise the cast throws.
                val chip = target as Chip
                chip.g?.let {
                    val state = (it as DelegatingAdapter).delegate as o_2
                    if (if (isChecked) state.l(chip) else state.g(chip, state.I)) {
                        state.b()
                    }
                }
                chip.f?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
