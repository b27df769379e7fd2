package im;

/**
 * Audio routing of the external microphone. Callers read a static field only to make sure the
 * class is initialised before they talk to the microphone.
 */
public final class MicRouting {

    /** Read to initialise this class. */
    public static int $r8$clinit;

    /** Current routing level of the external microphone (0 = phone microphone). */
    public static int level;

    private MicRouting() {
    }
}
