package popup

/** The timer popup of the camera screen; the screen only holds a reference. */
class TimerPopup
