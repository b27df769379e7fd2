package app.protocol;

/**
 * 协议帧解析器
 * <p>
 * 协议格式：
 *   包头: 0xAA 0x55
 *   长度: 2 bytes（小端序）
 *   类型: 1 byte
 *   指令: 1 byte
 *   数据: 可变长度（首字节为子指令）
 *   校验和: 1 byte
 *   包尾: 0xFF
 */
public final class ProtocolFrame {

    /// 当前帧缓冲区（volatile 保证可见性）
    public volatile byte[] buffer;

    /// 帧是否已完整组装
    public boolean complete;

    /// 帧的预期长度
    public int payloadLength;

    /**
     * 检查当前帧是否匹配指定的命令
     *
     * @param command 待匹配的指令码
     * @return true = 匹配
     */
    public final boolean matchesCommand(byte command) {
        // The length check guards index 5; null or short buffers simply do not match.
        return buffer != null && buffer.length >= 8 && buffer[5] == command;
    }

    /**
     * 获取当前帧的子指令
     *
     * @return 子指令
     */
    public final byte getCurrentSubCommand() {
        // Caller must ensure buffer is non-null with at least 7 bytes; there is no guard here.
        return buffer[6];
    }

    // ── 静态工具方法 ──

    /**
     * 从完整协议帧中提取指令码
     */
    public static byte getCommand(byte[] frame) {
        if (frame.length >= 8 && frame[0] == (byte) 0xAA && frame[1] == (byte) 0x55) {
            return frame[5];
        }
        // A return of 0 cannot be told apart from a real command code 0.
        return 0;
    }

    /**
     * 从完整协议帧中提取子指令
     */
    public static byte getSubCommand(byte[] frame) {
        if (frame.length >= 8 && frame[0] == (byte) 0xAA && frame[1] == (byte) 0x55) {
            return frame[6];
        }
        return 0;
    }

    /**
     * 检查帧是否为有效的完整协议帧（包头 + 包尾 + 最小长度）
     */
    public static boolean isValidFrame(byte[] frame) {
        return frame.length >= 8
                && frame[0] == (byte) 0xAA
                && frame[1] == (byte) 0x55
                && frame[frame.length - 1] == (byte) 0xFF;
    }

    /**
     * Whether data is a whole protocol frame (as isValidFrame: header, tail, minimum length), the
     * only kind the moment play view takes in the timelapse modes.
     */
    public static boolean isMomentFrame(byte[] data) {
        return data != null && isValidFrame(data);
    }

    /**
     * 构建完整的协议帧
     *
     * @param frameType 类型码
     * @param command   指令码
     * @param data      数据区字节（可为空数组）
     * @return 完整的协议帧字节数组
     */
    public static byte[] buildFrame(byte frameType, byte command, byte[] data) {
        int dataLen = data.length;
        // Header, length, type, command, checksum and tail take 8 bytes. With 3 data bytes the
        // frame is 11 bytes and the length field is 9.
        int totalLen = 8 + dataLen;
        byte[] frame = new byte[totalLen];

        // 包头
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0x55;

        // 长度（小端序，不含包头）
        int lengthValue = 6 + dataLen;
        frame[2] = (byte) (lengthValue & 0xFF);
        frame[3] = (byte) (lengthValue >> 8 & 0xFF);

        // 类型与指令
        frame[4] = frameType;
        frame[5] = command;

        // 数据区
        int pos = 6;
        if (dataLen > 0) {
            System.arraycopy(data, 0, frame, pos, dataLen);
            pos += dataLen;
        }

        // 校验和
        int checksum = 0;
        // Signed bytes are summed from the length field through the data. Only the low 8 bits are
        // kept, which match an unsigned sum.
        for (int i = 2; i < pos; i++) {
            checksum += frame[i];
        }
        frame[pos] = (byte) (checksum & 0xFF);

        // 包尾
        frame[pos + 1] = (byte) 0xFF;

        return frame;
    }

    /**
     * 从协议帧解析长度字段
     *
     * @param buffer 包含至少 4 字节数据的缓冲区
     * @return 长度字段的值；-1 表示包头不匹配
     */
    public static int getFrameLength(byte[] buffer) {
        // 校验包头
        if (buffer[0] == (byte) 0xAA && buffer[1] == (byte) 0x55) {
            // Little-endian: byte 3 is high and byte 2 is low. The result is 0..65535, and the
            // buffer needs at least 4 bytes.
            int length = (buffer[3] & 0xFF) << 8;
            length += buffer[2] & 0xFF;
            return length;
        }
        return -1;
    }
}
