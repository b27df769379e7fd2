package status

/** Marks the screen that shows the camera's status bar (recording time, battery, connection). */
interface UIStatusUpdater
