package popup

/** The mode popup of the camera screen; the screen only holds a reference. */
class ModePopup
