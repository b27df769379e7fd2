/*
 * Wraps a PlatformLocale so that equality, hashing and printing all use its locale's language tag,
 * so distinct locale objects with one tag compare equal.
 */
package locale

class LocaleWrapper(val wrapper: PlatformLocale) {

    override fun equals(other: Any?): Boolean = when {
        other == null -> false
        other !is LocaleWrapper -> false
        this === other -> true
        else -> wrapper.locale.toLanguageTag() == other.wrapper.locale.toLanguageTag()
    }

    override fun hashCode(): Int = wrapper.locale.toLanguageTag().hashCode()

    override fun toString(): String = wrapper.locale.toLanguageTag()

}
