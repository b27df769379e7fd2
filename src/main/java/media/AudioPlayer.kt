package media

/** Player of the camera screen's sound clips; the screen only holds a reference. */
class AudioPlayer
