package protocol;

import app.protocol.ByteUtils;

/** Frames as hex text for logs. */
public final class ByteFormat {

    private ByteFormat() {
    }

    /** Upper-case hex; shortened in the middle for long frames when abbreviate is set. */
    public static String format(byte[] data, boolean abbreviate) {
        return ByteUtils.toHexString(data, abbreviate);
    }
}
