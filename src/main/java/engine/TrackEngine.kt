package engine

/** The tracking engine of the camera screen; the screen keeps a slot for it. */
class TrackEngine
