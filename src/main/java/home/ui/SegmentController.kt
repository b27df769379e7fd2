package home.ui

/** Controller of the segments of a segmented shot; the camera screen keeps a slot for it. */
class SegmentController
