package bitstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The MSB-first bit reader with Exp-Golomb codes that the H.264 parameter parsing (scaling lists) reads through. */
public class BitStreamReaderTest {

    @Test
    public void readsFieldsAndExpGolombCodesAcrossBytes() throws Exception {
        // 101 | 00101 | 011 | 1 | 0010 0 | 1111111
        BitStreamReader reader = new BitStreamReader(
                new ByteArrayInputStream(new byte[]{(byte) 0xA5, 0x72, 0x7F}));

        assertEquals(5, reader.readBits(3));
        assertEquals(4, reader.readExpGolomb("ue"));
        assertEquals(-1, reader.readSignedExpGolomb("se"));
        assertTrue(reader.readFlag("flag"));
        assertEquals(2, reader.readSignedExpGolomb("se spanning two bytes"));
        assertEquals(127, reader.readBitsLogged(7, "rest"));
        try {
            reader.readBits(65);
            fail("65 bits must not fit a long");
        } catch (IllegalArgumentException expected) {
        }
    }
}
