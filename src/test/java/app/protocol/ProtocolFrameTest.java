package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The gimbal frame that every BLE command travels in: built, then read back as the receiving side does. */
public class ProtocolFrameTest {

    @Test
    public void builtFrameReadsBack() {
        byte[] frame = ProtocolFrame.buildFrame((byte) 2, (byte) 0x66, new byte[]{1, (byte) 0x80, 3});

        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 9, 0, 2, 0x66, 1, (byte) 0x80, 3, (byte) 0xF5, (byte) 0xFF}, frame);
        assertTrue(ProtocolFrame.isValidFrame(frame));
        assertEquals(9, ProtocolFrame.getFrameLength(frame));
        assertEquals(0x66, ProtocolFrame.getCommand(frame));
        assertEquals(1, ProtocolFrame.getSubCommand(frame));

        ProtocolFrame received = new ProtocolFrame();
        received.buffer = frame;
        assertTrue(received.matchesCommand((byte) 0x66));
        assertFalse(received.matchesCommand((byte) 0x84));
    }

    @Test
    public void foreignBytesAreNoFrame() {
        byte[] noise = {0x55, (byte) 0xAA, 9, 0, 2, 0x66, 1, 0, (byte) 0xFF};

        assertEquals(-1, ProtocolFrame.getFrameLength(noise));
        assertEquals(0, ProtocolFrame.getCommand(noise));
        assertFalse(ProtocolFrame.isValidFrame(new byte[]{(byte) 0xAA, 0x55, 6, 0, 0, 0x66, 0x6C}));
    }
}
