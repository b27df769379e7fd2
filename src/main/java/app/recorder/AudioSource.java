package app.recorder;

/** A source the recorder takes media from; errors name the source that failed. */
public interface AudioSource {
}
