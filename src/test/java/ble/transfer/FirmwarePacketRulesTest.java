package ble.transfer;

import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.crypto.ProtocolConfig;

/** Each firmware block goes to the gimbal with a CRC over the block's bytes. */
public class FirmwarePacketRulesTest {

    @BeforeClass
    public static void keys() {
        System.setProperty("velronor.firmware.keyV1", "0102030405060708");
        System.setProperty("velronor.firmware.salt", "0a0b");
    }

    @AfterClass
    public static void noKeys() {
        System.clearProperty("velronor.firmware.keyV1");
        System.clearProperty("velronor.firmware.salt");
    }

    private static byte[] crcOfBlock(byte[] payload) {
        FirmwareImage image = new FirmwareImage(payload);
        image.size = payload.length;
        image.type = 1;
        byte[] packet = image.buildPacket(0);
        int at = ProtocolConfig.INSTANCE.keyV1.length + ProtocolConfig.INSTANCE.salt.length + 4 + 512;
        return Arrays.copyOfRange(packet, at, at + 4);
    }

    @Test
    public void theLastBlocksTrailingBytesAreCoveredByItsCrc() {
        // one whole word and a trailing byte: a changed last byte must change the CRC
        byte[] crc = crcOfBlock(new byte[]{1, 2, 3, 4, 5});
        byte[] lastChanged = crcOfBlock(new byte[]{1, 2, 3, 4, 6});
        assertFalse(Arrays.equals(crc, lastChanged));
    }
}
