package app.ui.bind

/** A click handler remembered by the bind screens; kind 0 runs the given action as it is. */
class ClickAction(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> action()
        }
    }
}
