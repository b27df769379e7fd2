/*
 * Command tagged with type 1 that carries a fixed CommandParam; its toString shows only that
 * parameter.
 */
package app.protocol.command;

public class ParamCommand extends Command {
    public final CommandParam param;

    public ParamCommand(int code, String str, CommandParam data) {
        super(code, str);
        this.type = 1;
        this.param = data;
    }

    @Override
    public final String toString() {
        return "CommandWithParam{param=" + this.param + '}';
    }
}
