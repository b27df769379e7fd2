package analytics

/** Usage analytics of the camera screen; the screen keeps a slot for it. */
class Analytics
