package zoomevent

/** Posted when it is known whether the open camera offers an ultra-wide lens. */
class UltraWideEvent(val isSupportUltraWide: Boolean)
