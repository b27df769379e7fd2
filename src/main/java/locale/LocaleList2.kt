/*
 * Wraps a list of LocaleWrapper values as a read-only Collection, passing every query on to that
 * list.
 */
package locale

// ======================= LocaleList wrapper  =======================
data class LocaleList2(
    val localeList: List<LocaleWrapper>
) : Collection<LocaleWrapper> {
    /**
     * Read once at construction; size returns this stored value.
     */
    val count: Int = localeList.size

    override val size: Int
        get() = count

    override fun isEmpty(): Boolean = localeList.isEmpty()

    override fun contains(element: LocaleWrapper): Boolean = localeList.contains(element)

    override fun containsAll(elements: Collection<LocaleWrapper>): Boolean = localeList.containsAll(elements)

    override fun iterator(): Iterator<LocaleWrapper> = localeList.iterator()

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    fun first(): LocaleWrapper = localeList[0]

    override fun toString(): String = "LocaleList(localeList=$localeList)"

}
