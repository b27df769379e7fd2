/*
 * Static helpers that turn bytes into text or numbers. toHexString writes two uppercase hex digits
 * per byte and can shorten long arrays. The three 16-bit helpers each join a high byte and a low
 * byte, and differ only in whether the result is signed.
 */
package app.protocol;

/**
 * 字节转换工具类。
 */
public abstract class ByteUtils {

    /**
     * 大写十六进制字符表，每个字节占用 2 个字符
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 把字节数组转为大写十六进制字符串；bytes 为 null 时返回空串。
     * morethan20 为 true 且长度超过 20 时只输出首尾部分，中间以 "..字符数.." 代替。
     */
    public static String toHexString(byte[] bytes, boolean morethan20) {
        if (bytes == null) {
            return "";
        }

        StringBuilder out = new StringBuilder();

        char[] hexDigits = HEX_DIGITS;
        int len = bytes.length;
        for (int i = 0; i < len; i++) {
            int b = bytes[i];
            // Masking removes sign extension, so byte 0x80 indexes the table as 128 rather than
            // -128.
            b &= 0xff;

            // With shortening on and 30 bytes, indices 0-5 and 25-29 are printed, index 10 adds
            // "..60.." (the full hex length, len * 2), and every other byte is dropped.
            if (morethan20 && len > 20) {
                if (i < 6 || i > len - 6) {
                    // 首尾部分照常输出
                    out.append(hexDigits[b >>> 4]);
                    out.append(hexDigits[b & 0x0F]);
                } else if (i == 10) {
                    // 中间部分只输出一次省略信息
                    out.append("..");
                    out.append(len * 2);
                    out.append("..");
                }
            } else {
                out.append(hexDigits[b >>> 4]);   // 高 4 位
                out.append(hexDigits[b & 0x0F]);  // 低 4 位
            }
        }
        return out.toString();
    }

    /**
     * 两个字节拼成 short，高字节在前
     */
    public static short toShort(byte b1, byte b0) {
        short high = b1;
        return (short) ((high << 8) & 0xff00
                        | (b0 & 0xff));
    }

    /**
     * 两个字节拼成无符号 16 位值 [0..65535]，高字节在前
     */
    public static int toUnsignedShort(byte b1, byte b2) {
        return ((b1 & 0xff) << 8) + (b2 & 0xff);
    }

    /**
     * 两个字节拼成有符号 16 位值，高字节在前
     */
    public static int combineBytes(byte b0, byte b1) {
        byte[] b = new byte[] {b0, b1};
        short high = b[0];
        // The short casts keep the sign: bytes 0xFF, 0xFE give -2 here, where toUnsignedShort
        // gives 65534.
        return (short) ((high << 8) & 0xff00) | (short) (b[1] & 0xff);
    }
}
