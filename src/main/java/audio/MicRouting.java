package audio;

/**
 * Stand-in for the external-microphone SDK's audio routing: no microphone device exists here, so
 * there is no routing state.
 */
public final class MicRouting {
    public static Object state;

    private MicRouting() {
    }
}
