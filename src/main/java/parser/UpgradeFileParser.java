package parser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import ble.transfer.FirmwareImage;

/** Reads a downloaded firmware package and parses its header into a FirmwareImage. */
public final class UpgradeFileParser {
    /** Bytes the package header takes (see FirmwareImage.parseHeader). */
    private static final int HEADER_SIZE = 52;

    public final String path;
    public FirmwareImage image;

    public UpgradeFileParser(String path) {
        this.path = path;
    }

    public FirmwareImage parse() throws IOException {
        byte[] data = Files.readAllBytes(new File(path).toPath());
        if (data.length < HEADER_SIZE) {
            throw new IOException("firmware file too short: " + data.length + " bytes in " + path);
        }
        FirmwareImage parsed = new FirmwareImage(data);
        parsed.parseHeader();
        if (parsed.headerOffset < 0 || parsed.size < 0 || (long) parsed.headerOffset + parsed.size > data.length) {
            throw new IOException("firmware payload out of range in " + path);
        }
        image = parsed;
        return parsed;
    }
}
