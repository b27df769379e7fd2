/*
 * Base command with a fixed opcode and name, plus a mutable status, sequence number and type tag
 * that is 0 here and set to 1, 2 or 3 by subclasses.
 */
package app.protocol.command;

public class Command {
    public final int opCode;
    public final String name;
    public int status;
    public int opCodeSn;
    public int type;

    public Command(int code, String str) {
        opCode = code;
        name = str;
        type = 0;
    }

    @Override
    public String toString() {
        return "CommandBase{OpCodeSn=" + opCodeSn + ", opCode=" + opCode + ", name='" + name + "', type=" + this.type + ", status=" + status + '}';
    }
}
