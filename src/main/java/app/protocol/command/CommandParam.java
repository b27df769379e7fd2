/*
 * Parameter payload for a command. toBytes optionally prefixes it with a one-byte xmOpCode, and
 * mType only affects the starting xmOpCode and the toString format.
 */
package app.protocol.command;

import java.util.Arrays;

public class CommandParam {
    public byte[] paramData;
    public final int mType;
    public int xmOpCode;

    public CommandParam(int i) {
        this.mType = i;
        switch (i) {
            case 1:
                // Type 1 starts xmOpCode at -1 and other types start at 0; both values suppress
                // the prefix in toBytes.
                xmOpCode = -1;
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when paramData is null. Otherwise a positive xmOpCode adds one leading byte
     * holding its low 8 bits. For example, xmOpCode 5 with paramData {9, 8} gives {5, 9, 8}, while
     * xmOpCode 0 gives a fresh array {9, 8}.
     */
    public byte[] toBytes() {
        byte[] data = null;
        if (paramData != null) {
            int length = paramData.length;

            if (this.xmOpCode > 0) {
                ++length;
            }

            data = new byte[length];
            if (this.xmOpCode > 0) {
                System.arraycopy(new byte[]{(byte) this.xmOpCode}, 0, data, 0, 1);
            }

            System.arraycopy(this.paramData, 0, data, this.xmOpCode > 0 ? 1 : 0,
                    this.paramData.length);
        }

        return data;
    }

    @Override
    public String toString() {
        // Type 0 prints as BaseParameter, and every other type prints as CommonResponse.
        switch (this.mType) {
            case 0:
                return "BaseParameter{xmOpCode=" + this.xmOpCode + ", paramData=" + Arrays.toString(this.paramData) + "}";
            default:
                return "CommonResponse{rawData=" + Arrays.toString(this.paramData) + "" +
                        "" + "xmOpCode=" + this.xmOpCode + '}';
        }
    }
}
