package tracking

/** Tracks pattern switches; its class monitor orders a switch against tracker work. */
object PatternTracker
