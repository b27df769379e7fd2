package app.video.editor;

/** The editor's one hardware encoder: the state its thread, output and editor share. */
public final class EncoderSingleton {
    public static final EditVideoState state = new EditVideoState();

    private EncoderSingleton() {
    }
}
