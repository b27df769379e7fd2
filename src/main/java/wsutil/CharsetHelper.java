package wsutil;

import java.nio.charset.CodingErrorAction;

/** Text coding rules of the WebSocket frames: malformed UTF-8 is reported, never replaced. */
public final class CharsetHelper {
    public static final CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;

    private CharsetHelper() {
    }
}
