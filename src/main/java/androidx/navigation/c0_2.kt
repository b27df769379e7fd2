package androidx.navigation

class c0_2(
        private val owner: l0_2
) : () -> List<*> {

    /**
     * Returns the first element of the Pair in owner.e.value as a list. If the value or that
     * element is null, it returns a new empty ArrayList.
     */
    override fun invoke(): List<*> = (owner.e.value as Pair<*, *>?)?.first as List<*>? ?: ArrayList<Any?>()
}
