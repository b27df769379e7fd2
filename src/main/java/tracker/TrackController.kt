package tracker

import workstate.CameraActivityWorkState

/** Tracking controller of the camera screen: its work state, the camera-state callback and a delegate. */
class TrackController {
    var started = false
    var workState: CameraActivityWorkState? = null
    var callback: Any? = null
    var delegate: Any? = null
}
