package panorama

/** A panorama shot in progress; the gimbal's frames go to its handler while one is attached. */
class PanoramaSession {
    var frameHandler: Any? = null
}
