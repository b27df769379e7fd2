/*
 * Response parameter for leaving update mode, with a public result code. toString prints the
 * result together with the raw size and the opcode.
 */
package firmware.response;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.protocol.command.CommandParam;

/**
 * 退出升级模式回应协议
 */
public final class ExitUpdateModeResponse extends CommandParam {
    public int result;

    /**
     * 退出升级模式协议构造函数
     */
    public ExitUpdateModeResponse(int xmOpCode) {
        super(xmOpCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExitUpdateModeResponse{rawData size =");
        byte[] bArr = this.paramData;
        // A null paramData gives size 0 rather than failing.
        return l_2.v(builder.append(bArr == null ? 0 : bArr.length)
                .append("\nxmOpCode=").append(this.xmOpCode).append("\nresult="), this.result, '}');
    }
}
