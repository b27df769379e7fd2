package app.bluetooth2;

public abstract class BleScannerHolder
{
    /**
     * One shared BleServerManager, created when this class is first initialised.
     */
    public static final BleServerManager instance = new BleServerManager();
}
