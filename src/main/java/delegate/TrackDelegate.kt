package delegate

/** The part of a track controller that gets the tracking results; [callback] is told of them. */
class TrackDelegate {
    var callback: Any? = null
}
