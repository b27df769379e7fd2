/*
 * Command tagged with type 2 that holds both an outgoing parameter and a reply.
 */
package app.protocol.command;

public class ParamResponseCommand extends ResponseCommand {
    public CommandParam response2;
    public CommandParam param;

    public ParamResponseCommand(int code, String str, CommandParam data) {
        super(code, str);
        this.type = 2;
        this.param = data;
    }

    /**
     * The reply is stored in response2 rather than the inherited response field, and toString
     * prints response2.
     */
    @Override
    public final void setResponse(CommandParam response) {
        this.response2 = response;
    }

    @Override
    public final String toString() {
        return "CommandWithParamAndResponse{opCode : " + this.opCode + "sn : " + this.opCodeSn + ", param=" + this.param + ", response=" + this.response2 + "}\n" + super.toString();
    }
}
