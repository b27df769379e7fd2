package popup

/** The share popup of the camera screen; the screen only holds a reference. */
class SharePopup
