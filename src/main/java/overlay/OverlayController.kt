package overlay

/** Controller of the preview overlays; the camera screen only holds a reference. */
class OverlayController
