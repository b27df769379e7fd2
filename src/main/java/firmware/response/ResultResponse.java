/*
 * Response for an opcode that carries one public status value and no other data.
 */
package firmware.response;

import app.protocol.command.CommandParam;

/**
 * 简单结果 只有状态、无回应数据
 */
public final class ResultResponse extends CommandParam {
    /** 状态 */
    public int value;

    /**
     * 结果回应构造函数
     */
    public ResultResponse(int xmOpCode) {
        super(xmOpCode);
    }
}
