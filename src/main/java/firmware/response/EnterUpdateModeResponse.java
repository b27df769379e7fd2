/*
 * Response parameter for entering update mode. canUpdateFlag holds the device's answer, and
 * toString reports the raw parameter size, the opcode and the flag.
 */
package firmware.response;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.protocol.command.CommandParam;

/**
 * 进入升级模式回应协议
 */
public final class EnterUpdateModeResponse extends CommandParam {
    /** 是否可进入升级模式标志 */
   public int canUpdateFlag;

    /**
     * 进入升级模式回应协议构造函数
     */
    public EnterUpdateModeResponse(int xmOpCode) {
        super(xmOpCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EnterUpdateModeResponse{rawData size =");
        byte[] bArr = this.paramData;
        // The size is reported as 0 when paramData is null, so printing never dereferences a
        // missing array.
        return l_2.v(builder.append(bArr == null ? 0 : bArr.length)
                .append("\nxmOpCode=").append(this.xmOpCode).append("\ncanUpdateFlag="), this.canUpdateFlag, '}');
    }
}
