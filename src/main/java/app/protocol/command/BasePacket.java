/*
 * Mutable record of one protocol packet's header fields and parameter bytes, printed field by
 * field by toString.
 */
package app.protocol.command;

import java.util.Arrays;

public final class BasePacket {
    public int hasResponse;
    public int opCode;
    public int opCodeSn;
    public int paramLen;
    public byte[] paramData;
    public int status;
    public int type;
    public int xmOpCode;

    public BasePacket() {
        // opCodeSn starts at -1, while every other int field starts at 0.
        this.opCodeSn = -1;
    }

    @Override
    public final String toString() {
        // The "unused=0" text is a constant with no field behind it, and a null paramData prints
        // as "null".
        return "BasePacket{type=" + this.type + ", hasResponse=" + this.hasResponse + ", unused=0" + ", opCode=" + this.opCode + ", paramLen=" + this.paramLen + ", status=" + this.status + ", opCodeSn=" + this.opCodeSn + ", xmOpCode=" + this.xmOpCode + ", paramData=" + Arrays.toString(this.paramData) + '}';
    }
}
