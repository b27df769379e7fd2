package locale

/** Source of the locales the app currently uses. */
interface LocaleProvider {
    fun getLocales(): LocaleList2
}
