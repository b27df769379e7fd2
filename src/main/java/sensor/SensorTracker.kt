package sensor

/** Orientation / motion sensor tracker; the camera screen keeps one slot for each. */
class SensorTracker
