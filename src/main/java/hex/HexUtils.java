package hex;

/** Hex text of byte frames and the small byte conversions the BLE commands use. */
public final class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] HEX_CHARS = HEX_DIGITS;
    public static final char[] DIGITS = HEX_DIGITS;
    public static final char[] hexDigits = HEX_DIGITS;

    private HexUtils() {
    }

    public static byte toByte(int value) {
        return (byte) value;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    public static byte byteOf(int value) {
        return (byte) value;
    }

    public static int toInt(byte value) {
        return value & 0xff;
    }

    public static int toUnsigned(byte value) {
        return value & 0xff;
    }

    /** Four bytes, least significant first (the byte order of the firmware header and the boot-loader words). */
    public static int asByte2Int(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        int pos = 0;
        for (byte b : data) {
            out[pos++] = HEX_DIGITS[(b >>> 4) & 0xf];
            out[pos++] = HEX_DIGITS[b & 0xf];
        }
        return new String(out);
    }

    public static String bytesToHex(byte[] data) {
        return encode(data);
    }

    public static String bytesToHexString(byte[] data) {
        return encode(data);
    }

    public static String toHexString(byte[] data) {
        return encode(data);
    }

    public static String toHex(byte[] data) {
        return encode(data);
    }

    /** Hex of each byte separated by spaces, for logs. */
    public static String dump(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX_DIGITS[(data[i] >>> 4) & 0xf]).append(HEX_DIGITS[data[i] & 0xf]);
        }
        return sb.toString();
    }

    /** Parses hex text (any case, odd length padded with a leading 0) to bytes. */
    public static byte[] decode(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(i * 2), 16);
            int lo = Character.digit(s.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] hexToBytes(String hex) {
        return decode(hex);
    }

    public static byte[] toBytes(String hex) {
        return decode(hex);
    }
}
