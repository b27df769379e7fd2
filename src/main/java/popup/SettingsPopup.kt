package popup

/** The settings popup of the camera screen; the screen only holds a reference. */
class SettingsPopup
