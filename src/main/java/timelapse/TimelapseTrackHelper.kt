package timelapse

/** Helper of the time-lapse track points, created lazily by the camera screen. */
class TimelapseTrackHelper
