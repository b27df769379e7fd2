package app.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Byte helpers the BLE layer uses to read 16-bit fields of gimbal replies and to log frames. */
public class ByteUtilsTest {

    @Test
    public void twoBytesCombineHighByteFirst() {
        byte ff = (byte) 0xFF, fe = (byte) 0xFE;
        assertEquals(-2, ByteUtils.toShort(ff, fe));
        assertEquals(-2, ByteUtils.combineBytes(ff, fe));
        assertEquals(65534, ByteUtils.toUnsignedShort(ff, fe));
        assertEquals(0x1234, ByteUtils.toShort((byte) 0x12, (byte) 0x34));
        assertEquals(0x1234, ByteUtils.combineBytes((byte) 0x12, (byte) 0x34));
        assertEquals(0x80FF, ByteUtils.toUnsignedShort((byte) 0x80, ff));
    }

    @Test
    public void longDumpsAreShortenedOnlyWhenAsked() {
        byte[] bytes = new byte[30];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (0xE0 + i);
        }
        assertEquals("E0E1E2E3E4E5..60..F9FAFBFCFD", ByteUtils.toHexString(bytes, true));
        assertEquals(60, ByteUtils.toHexString(bytes, false).length());

        byte[] twenty = new byte[20];
        twenty[0] = 0x0A;
        assertEquals(40, ByteUtils.toHexString(twenty, true).length());
        assertEquals("", ByteUtils.toHexString(null, true));
    }
}
