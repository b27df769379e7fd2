/*
 * Response giving an offset and a length for the update flag within the update file. toString
 * prints both values but not the opcode.
 */
package firmware.response;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.protocol.command.CommandParam;

/**
 * 升级文件位置协议
 */
public final class UpdateFileOffsetResponse extends CommandParam {
    /** 固件更新标志偏移 */
   public int updateFileFlagOffset;
    /** 固件更新标志长度 */
  public int updateFileFlagLen;

    /**
     * 升级文件位置协议构造函数
     */
    public UpdateFileOffsetResponse(int xmOpCode) {
        // Both fields stay 0 until a caller sets them.
        super(xmOpCode);
    }

    @Override
    public String toString() {
        return l_2.v(new StringBuilder("UpdateFileOffsetResponse{updateFileFlagOffset=")
                .append(this.updateFileFlagOffset).append(", updateFileFlagLen="), this.updateFileFlagLen, '}');
    }
}
