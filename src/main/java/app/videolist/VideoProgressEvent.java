package app.videolist;

/** Posted while a video is being cut, for the cut screen's progress display. */
public final class VideoProgressEvent {
}
