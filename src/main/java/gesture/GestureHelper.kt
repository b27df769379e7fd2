package gesture

/** Helper of the gesture controls; the camera screen keeps a slot for it. */
class GestureHelper
