package gimbal;

import app.bluetooth2.BleScannerHolder;

/** Holds the next motion command of a pattern and sends it to the gimbal. */
public final class CommandSender {
    private static final CommandSender INSTANCE = new CommandSender();

    public byte[] pendingCommand;

    private CommandSender() {
    }

    public static CommandSender getInstance() {
        return INSTANCE;
    }

    /** Sends the pending command once; nothing is sent when there is none. */
    public void send() {
        byte[] command = pendingCommand;
        pendingCommand = null;
        if (command != null) {
            BleScannerHolder.instance.sendMessage(command);
        }
    }
}
