/*
 * Response parameter for the can-update inquiry. toString prints only canUpdateFlag, not the
 * opcode or the raw data.
 */
package firmware.response;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.protocol.command.CommandParam;

/**
 * 询问是否可升级
 */
public final class InquireUpdateResponse extends CommandParam {
    /** 询问是否可升级标志 */
   public int canUpdateFlag;

    /**
     * 询问是否可升级协议构造函数
     */
    public InquireUpdateResponse(int xmOpCode) {
        // The opcode is whatever the caller passes, unlike DataBlockResponse's fixed 1.
        super(xmOpCode);
    }

    @Override
    public String toString() {
        return l_2.v(new StringBuilder("InquireUpdateResponse{canUpdateFlag="), this.canUpdateFlag, '}');
    }
}
