package format;

import hex.HexUtils;

/** Version and product fields of device replies, given as hex text. */
public final class VersionFormat {
    public static final VersionFormat INSTANCE = new VersionFormat();

    private VersionFormat() {
    }

    /**
     * The bytes of a hex field as text: printable ASCII characters as they are (zero and 0xFF
     * padding dropped); a field without printable characters gives its decimal value.
     */
    public static String parse(String hex) {
        if (hex == null || hex.isEmpty()) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = HexUtils.decode(hex);
        } catch (RuntimeException e) {
            return hex;
        }
        StringBuilder text = new StringBuilder();
        boolean printable = false;
        for (byte b : bytes) {
            int c = b & 0xFF;
            if (c == 0 || c == 0xFF) {
                continue;
            }
            if (c >= 0x20 && c < 0x7F) {
                text.append((char) c);
                printable = true;
            } else {
                printable = false;
                break;
            }
        }
        if (printable) {
            return text.toString();
        }
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return Long.toString(value);
    }

    /** A field trimmed of blanks; an empty field becomes "0". */
    public String normalize(String value) {
        if (value == null) {
            return "0";
        }
        String v = value.trim();
        return v.isEmpty() ? "0" : v;
    }
}
