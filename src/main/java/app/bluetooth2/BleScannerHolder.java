package app.bluetooth2;

public abstract class BleScannerHolder
{
    /**
     * One shared BleServerManager, created when this class is first initialised.
     */
    public static final BleServerManager instance = new BleServerManager();

    /** The same manager under the other names the screens use for it. */
    public static final BleServerManager INSTANCE = instance;
    public static final BleServerManager manager = instance;
    public static final BleServerManager serverManager = instance;
    public static final BleServerManager bleServerManager = instance;
    public static final BleServerManager connection = instance;
    public static final BleServerManager bleManager = instance;
    public static final BleServerManager bleScanning = instance;

    public static BleServerManager getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        return instance.isConnected();
    }

    public static void send(byte[] message) {
        instance.sendMessage(message);
    }

    /** True when the connected gimbal cannot turn the phone to portrait. */
    public static boolean isOrientationUnsupported() {
        return instance.isConnected() && !instance.protocolState.supportsPanTilt();
    }
}
