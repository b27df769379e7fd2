/*
 * Holds a raw data block in a CommandParam created with opcode 1. dataType decides how toString
 * renders it: type 0 prints hex, and any other type prints decimal bytes.
 */
package firmware.response;

import app.protocol.command.CommandParam;

import java.util.Arrays;

import ota.util.BytesCodec;

/**
 * 数据块协议--数据块数据
 */
public final class DataBlockResponse extends CommandParam {
    /** 数据块数据 */
    public byte[] firmwareData;
    public final int dataType;

    public DataBlockResponse(int i_dataType) {
        // The opcode is fixed at 1, whatever dataType is given.
        super(1);
        this.dataType = i_dataType;
    }

    @Override
    public String toString() {
        switch (this.dataType) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("CustomParam{data=");
                byte[] bArr = this.firmwareData;
                // A null array is passed with length 0, so nothing is read from it.
                sb.append(BytesCodec.toHexString(bArr == null ? 0 : bArr.length, bArr));
                sb.append('}');
                return sb.toString();
            default:
                // Arrays.toString prints "null" for a null array.
                return "FirmwareUpdateBlockResponse{firmwareUpdateBlockData=" + Arrays.toString(this.firmwareData) + "}";
        }
    }
}
