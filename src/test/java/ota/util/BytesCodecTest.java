package ota.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The byte/hex/big-endian codec used for OTA firmware and timelapse template bytes. */
public class BytesCodecTest {

    @Test
    public void hexDigitsParseToSignedBytes() {
        assertEquals((byte) -1, BytesCodec.toByte('F', 'f'));
        assertEquals((byte) 0x7F, BytesCodec.toByte('7', 'F'));
        assertEquals((byte) 0xA5, BytesCodec.toByte('a', '5'));
        assertEquals((byte) 0x3C, BytesCodec.toByte('3', 'c'));
        // one bad digit: the other digit alone; two bad digits: 0
        assertEquals((byte) 5, BytesCodec.toByte('G', '5'));
        assertEquals((byte) 0, BytesCodec.toByte('x', 'z'));
    }

    @Test
    public void integersRoundTripBigEndian() {
        assertArrayEquals(new byte[]{0, 0, 1, 2}, BytesCodec.intToBytes(258));
        assertEquals(0x01020304, BytesCodec.toInt(new byte[]{1, 2, 3, 4, 9}));
        assertEquals(-2, BytesCodec.toInt(BytesCodec.intToBytes(-2)));
        assertEquals(0, BytesCodec.toInt(new byte[]{1, 2, 3}));

        assertArrayEquals(new byte[]{0x23, 0x45}, BytesCodec.shortToBytes(0x12345));
        byte[] s = BytesCodec.shortToBytes(0xFFFE);
        assertEquals(65534, BytesCodec.toUnsignedShort(s[0], s[1]));
    }

    @Test
    public void bytesEncodeAsUppercaseHex() {
        assertEquals("0AFF80", BytesCodec.toHex(new byte[]{0x0A, (byte) 0xFF, (byte) 0x80}));
        assertEquals("0A", BytesCodec.toHexString(1, new byte[]{0x0A, (byte) 0xFF}));
        assertEquals("", BytesCodec.toHex(null));
    }
}
