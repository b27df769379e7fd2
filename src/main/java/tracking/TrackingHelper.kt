package tracking

/** Tracking helper slot of the camera screen. */
class TrackingHelper
