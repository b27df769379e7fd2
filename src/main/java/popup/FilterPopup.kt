package popup

/** The filter popup of the camera screen; the screen only holds a reference. */
class FilterPopup
