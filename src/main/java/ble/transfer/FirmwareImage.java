/*
 * Holds a file image in memory and cuts it into 512-byte blocks, each wrapped in a signed packet
 * ready to send. parseHeader must run before buildPacket. It reads the payload offset, payload
 * size, block count and a type word from the image's first bytes. buildPacket then uses these to
 * find block n and to pick the key that prefixes the packet. The image comes either from a byte
 * array or from reading a whole file by path.
 */
package ble.transfer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import app.crypto.ProtocolConfig;
import hex.HexUtils;

public final class FirmwareImage {

    public int size;
    public int type;
    public int headerOffset;
    public int blockCount;
    public final byte[] data;

    public FirmwareImage(byte[] data) {
        this.data = data;
    }

    public final byte[] buildPacket(int blockIndex) {
        // Block n starts n*512 bytes past headerOffset, and the last block is cut at
        // headerOffset+size. With offset 64 and size 1100, block 2 covers bytes 1088..1164, which
        // is 76 bytes.
        int start = headerOffset + blockIndex * 512;
        int end = start + 512;
        if (end > headerOffset + size) {
            end = headerOffset + size;
        }

        byte[] blockChunk = Arrays.copyOfRange(data, start, end);

        byte[] lenBytes = new byte[4];
        // The length field holds the unpadded byte count in little-endian order, so 76 becomes 4C
        // 00 00 00.
        int len = blockChunk.length;
        lenBytes[0] = (byte) (len & 0xFF);
        lenBytes[1] = (byte) (len >> 8 & 0xFF);
        lenBytes[2] = (byte) (len >> 16 & 0xFF);
        lenBytes[3] = (byte) (len >> 24 & 0xFF);

        // CRC (poly 0x04C11DB7, init -1) over little-endian words, then one
        // round per trailing byte after the last whole word
        int crc = -1;
        int wordCount = len / 4;
        int remainder = len % 4;
        for (int w = 0; w < wordCount; w++) {
            int base = w * 4;
            crc = (blockChunk[base] & 0xFF | (blockChunk[base + 1] & 0xFF) << 8
                    | (blockChunk[base + 2] & 0xFF) << 16 | (blockChunk[base + 3] & 0xFF) << 24) ^ crc;
            for (int bit = 0; bit < 32; bit++) {
                crc = (crc & 0x80000000) != 0 ? crc << 1 ^ 0x4C11DB7 : crc << 1;
            }
        }
        for (int r = 0; r < remainder; r++) {
            // Trailing bytes are signed Java bytes, so values 0x80..0xFF widen with high bits set
            // before the XOR. A 77-byte chunk gives 19 words plus 1 trailing byte.
            crc = blockChunk[wordCount * 4 + r] ^ crc;
            for (int bit = 0; bit < 32; bit++) {
                crc = (crc & 0x80000000) != 0 ? crc << 1 ^ 0x4C11DB7 : crc << 1;
            }
        }

        byte[] crcBytes = new byte[4];
        crcBytes[0] = (byte) (crc & 0xFF);
        crcBytes[1] = (byte) (crc >> 8 & 0xFF);
        crcBytes[2] = (byte) (crc >> 16 & 0xFF);
        crcBytes[3] = (byte) (crc >> 24 & 0xFF);

        // A short final block is zero-padded to 512, so every packet carries a full block while
        // lenBytes still gives the real length.
        if (blockChunk.length < 512) {
            int padLen = 512 - blockChunk.length;
            byte[] pad = new byte[padLen];
            for (int i = 0; i < padLen; i++) pad[i] = (byte) 0x00;

            byte[] padded = new byte[blockChunk.length + padLen];
            System.arraycopy(blockChunk, 0, padded, 0, blockChunk.length);
            System.arraycopy(pad, 0, padded, blockChunk.length, padLen);
            blockChunk = padded;
        }

        // Build the block container
        byte[] container = new byte[blockChunk.length + 8];
        // The container of length, padded block and CRC is used only as input to the integrity
        // digest.
        System.arraycopy(lenBytes, 0, container, 0, 4);
        System.arraycopy(blockChunk, 0, container, 4, blockChunk.length);
        System.arraycopy(crcBytes, 0, container, 4 + blockChunk.length, 4);

        // Type 1 picks keyV1 and type 2 picks keyV2; any other value, including 0 before
        // parseHeader runs, picks keyV3.
        byte[] headerKey = type == 1 ? ProtocolConfig.INSTANCE.keyV1
                : type == 2 ? ProtocolConfig.INSTANCE.keyV2
                : ProtocolConfig.INSTANCE.keyV3;

        byte[] keySalt = ProtocolConfig.INSTANCE.salt;

        byte[] integrity = ProtocolConfig.digest(headerKey, keySalt, container);

        // The layout is key, salt, 4-byte length, padded block, 4-byte CRC and 4-byte integrity;
        // the +8 covers the last two fields.
        byte[] packet = new byte[headerKey.length + keySalt.length
                + 4 + blockChunk.length + 8];
        int p = 0;
        System.arraycopy(headerKey, 0, packet, p, headerKey.length);
        p += headerKey.length;
        System.arraycopy(keySalt, 0, packet, p, keySalt.length);
        p += keySalt.length;
        System.arraycopy(lenBytes, 0, packet, p, 4);
        p += 4;
        System.arraycopy(blockChunk, 0, packet, p, blockChunk.length);
        p += blockChunk.length;
        System.arraycopy(crcBytes, 0, packet, p, 4);
        p += 4;
        // Only the first 4 digest bytes are copied, so digest must return at least 4.
        System.arraycopy(integrity, 0, packet, p, 4);

        return packet;
    }

    public final void parseHeader() {
        // A null image leaves every field at 0. Otherwise the image needs at least 52 bytes, or
        // the copy from offset 48 throws.
        if (data != null) {
            byte[] seg = new byte[4];
            byte[] cSeg = new byte[4];

            System.arraycopy(data, 0, seg, 0, 4);
            headerOffset = HexUtils.asByte2Int(seg);

            System.arraycopy(data, 4, seg, 0, 4);
            size = HexUtils.asByte2Int(seg);

            // Ceiling division: size 1100 gives 2 full blocks plus 76 bytes, so 3 blocks.
            blockCount = size / 512;
            if (size % 512 > 0) {
                blockCount++;
            }

            System.arraycopy(data, 48, cSeg, 0, 4);
            type = HexUtils.asByte2Int(cSeg);
        }
    }

    /**
     * Reads the file in 2048-byte pieces until read returns -1. The finally block closes the input
     * even when a read throws, and the IOException still reaches the caller.
     */
    public FirmwareImage(String str) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        FileInputStream inputStream = new FileInputStream(str);
        try {
            byte[] b = new byte[2048];
            int read;
            while ((read = inputStream.read(b)) > 0) {
                outputStream.write(b, 0, read);
            }
        } finally {
            inputStream.close();
        }
        data = outputStream.toByteArray();
        outputStream.close();
    }
}
