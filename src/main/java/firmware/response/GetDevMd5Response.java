package firmware.response;

import app.protocol.command.CommandParam;

/**
 * 设备 MD5 数据响应
 */
public final class GetDevMd5Response extends CommandParam {
    /** 设备 MD5 数据 */
    public String md5;

    /**
     * 设备 MD5 数据响应构造函数
     */
    public GetDevMd5Response(int xmOpCode) {
        // md5 stays null until assigned.
        super(xmOpCode);
    }

    @Override
    public String toString() {
        // Appends the superclass text. A null md5 prints as 'null'.
        return "GetDevMD5Response{md5='" + this.md5 + "'} " + super.toString();
    }
}
