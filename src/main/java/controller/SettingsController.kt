package controller

/** Controller of the camera settings panel; the screen keeps a slot for it. */
class SettingsController
