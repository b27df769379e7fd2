package locale

import java.util.Locale

/** A platform locale as held by [LocaleWrapper]. */
class PlatformLocale(val locale: Locale)
