package wsframes;

import java.nio.ByteBuffer;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.framing.TextFrame;

/** One outgoing text frame: its UTF-8 payload and whether it is sent masked. */
public final class TextFrameData {
    public ByteBuffer payload;
    public boolean masked;

    /** Checks that the payload is valid UTF-8 text. */
    public void validate() throws InvalidFrameException {
        try {
            toFrame().isValid();
        } catch (InvalidFrameException e) {
            throw e;
        } catch (InvalidDataException e) {
            throw new InvalidFrameException(e.getMessage(), e);
        }
    }

    public TextFrame toFrame() {
        TextFrame frame = new TextFrame();
        frame.setPayload(payload);
        frame.setTransferemasked(masked);
        return frame;
    }
}
