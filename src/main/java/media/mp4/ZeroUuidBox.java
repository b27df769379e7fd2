/*
 * Registers this class in ProtectionSpecificHeader.uuidRegistry, under the system id that
 * getSystemId returns, when the class loads. parse keeps the buffer it is given, and getData
 * returns that same reference.
 */
package media.mp4;

import com.googlecode.mp4parser.boxes.piff.ProtectionSpecificHeader;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class ZeroUuidBox extends ProtectionSpecificHeader {
    public ByteBuffer data;

    // NIL UUID 00000000-0000-0000-0000-000000000000
    static {
        ProtectionSpecificHeader.uuidRegistry.put(
                new UUID(0, 0), ZeroUuidBox.class);
    }

    @Override
    public UUID getSystemId() {
        return new UUID(0, 0);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        data = buffer;
    }

    @Override
    public ByteBuffer getData() {
        return data;
    }
}
