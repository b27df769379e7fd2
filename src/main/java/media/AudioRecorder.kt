package media

/** Recorder of the camera screen's external audio; the screen only holds a reference. */
class AudioRecorder
