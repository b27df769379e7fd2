/*
 * Response parameter for firmware update status, holding a public result code. toString prints the
 * raw parameter size, the opcode and the result.
 */
package firmware.response;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.protocol.command.CommandParam;

/**
 * 固件升级状态协议--响应协议
 */
public final class FirmwareUpdateStatusResponse extends CommandParam {
    /** 结果 */
    public int result;

    /**
     * 固件升级状态协议构造函数
     */
    public FirmwareUpdateStatusResponse(int opCode) {
        super(opCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FirmwareUpdateStatusResponse{rawData size =");
        byte[] bArr = this.paramData;
        // A null paramData is reported as size 0.
        return l_2.v(builder.append(bArr == null ? 0 : bArr.length)
                .append("\nxmOpCode=").append(this.xmOpCode).append("\nresult="), this.result, '}');
    }
}
