/*
 * Converts between bytes, hex text, bit strings and big-endian integers. toHex and toHexString
 * write each byte as two upper-case hex digits taken from HEX_DIGITS. toByte goes the other way:
 * nibbleBits turns each hex digit into four bits, and the joined bits are parsed in base 2. toInt,
 * intToBytes, shortToBytes and toUnsignedShort all put the most significant byte first.
 */
package ota.util;

import android.text.TextUtils;

import java.util.Locale;

public abstract class BytesCodec {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            return toHexString(bytes.length, bytes);
        }
        return "";
    }

    /**
     * Input shorter than four bytes gives 0, and only the first four bytes are read. Masking with
     * 0xFF stops sign extension: {0x01,0x02,0x03,0x04} gives 0x01020304, which is 16909060.
     */
    public static int toInt(byte[] bytes) {
        if (bytes.length < 4) {
            return 0;
        }
        return (bytes[0] & 0xFF) << 24 |
                (bytes[1] & 0xFF) << 16 |
                (bytes[2] & 0xFF) << 8 |
                (bytes[3] & 0xFF);
    }

    // Joins the bit strings of two hex digits and parses them as a signed byte.
    public static byte toByte(char javaHighDigit, char javaLowDigit) {
        String bits = nibbleBits(javaHighDigit);
        String lowBits = nibbleBits(javaLowDigit);
        if (TextUtils.isEmpty(bits)) {
            bits = "";
        }

        if (!TextUtils.isEmpty(lowBits)) {
            bits = bits + lowBits;
        }

        // If both digits are invalid, the bits string is empty and the result is 0. If one digit
        // is invalid, only four bits remain: ('G','A') gives "1010", which is 10.
        if (TextUtils.isEmpty(bits)) {
            return 0;
        } else {
            byte result = 0;
            if (bits != null) {
                int length = bits.length();
                if (length == 4 || length == 8) {
                    if (length == 8) {
                        // Eight bits with a leading 1 are shifted into the signed range. For "FF",
                        // "11111111" parses to 255, and 255 - 256 gives -1.
                        if (bits.charAt(0) == '0') {
                            result = (byte) Integer.parseInt(bits, 2);
                        } else {
                            result = (byte) (Integer.parseInt(bits, 2) - 256);
                        }
                    } else {
                        result = (byte) Integer.parseInt(bits, 2);
                    }
                }
            }

            return result;
        }
    }

    /**
     * Upper- and lower-case hex letters map alike. Any character outside 0-9, A-F and a-f returns
     * the empty string, and toByte relies on that.
     */
    public static String nibbleBits(char digit) {
        String bits = "";
        if (digit == '0') {
            bits = "0000";
        } else if (digit == '1') {
            bits = "0001";
        } else if (digit == '2') {
            bits = "0010";
        } else if (digit == '3') {
            bits = "0011";
        } else if (digit == '4') {
            bits = "0100";
        } else if (digit == '5') {
            bits = "0101";
        } else if (digit == '6') {
            bits = "0110";
        } else if (digit == '7') {
            bits = "0111";
        } else if (digit == '8') {
            bits = "1000";
        } else if (digit == '9') {
            bits = "1001";
        } else if (digit != 'A' && digit != 'a') {
            if (digit != 'B' && digit != 'b') {
                if (digit != 'C' && digit != 'c') {
                    if (digit != 'D' && digit != 'd') {
                        if (digit != 'E' && digit != 'e') {
                            if (digit == 'F' || digit == 'f') {
                                bits = "1111";
                            }
                        } else {
                            bits = "1110";
                        }
                    } else {
                        bits = "1101";
                    }
                } else {
                    bits = "1100";
                }
            } else {
                bits = "1011";
            }
        } else {
            bits = "1010";
        }

        return bits;
    }

    public static int toUnsignedShort(byte high, byte low) {
        // Masking reads both bytes as 0..255, so the result lies in 0..65535. For example, 0x12
        // and 0x34 give 18*256+52, which is 4660, or 0x1234.
        return (0xFF & high) * 256 + (0xFF & low);
    }

    /**
     * Only the low 16 bits are kept, high byte first. 0x1234 gives {0x12,0x34}, and any higher
     * bits are dropped.
     */
    public static byte[] shortToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (value & 0xFF);
        bytes[0] = (byte) (value >> 8 & 0xFF);
        return bytes;
    }

    /**
     * This is the inverse of toInt: 0x01020304 gives {0x01,0x02,0x03,0x04}.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value & 0xFF);
        bytes[2] = (byte) (value >> 8 & 0xFF);
        bytes[1] = (byte) (value >> 16 & 0xFF);
        bytes[0] = (byte) (value >> 24 & 0xFF);
        return bytes;
    }

    /**
     * count must not exceed bytes.length, or indexing throws ArrayIndexOutOfBoundsException. A
     * null array gives "".
     */
    public static String toHexString(int count, byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < count; index++) {
                // The high nibble is written before the low one, so 0xAB becomes "AB".
                builder.append((HEX_DIGITS[(bytes[index] & 0xFF) >> 4]));
                builder.append((HEX_DIGITS[bytes[index] & 0xF]));
            }
            return builder.toString().trim().toUpperCase(Locale.US);

        }
    }

}
