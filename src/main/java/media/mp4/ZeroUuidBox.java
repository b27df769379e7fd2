package media.mp4;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class ZeroUuidBox extends com.googlecode.mp4parser.boxes.piff.l_2 {
    public ByteBuffer data;

    // NIL UUID 00000000-0000-0000-0000-000000000000
    static {
        // Runs once, at class initialization, so lookups see this mapping only after ZeroUuidBox
        // has been loaded.
        com.googlecode.mp4parser.boxes.piff.l_2.l.put(
                new UUID(0, 0), ZeroUuidBox.class);
    }
}
