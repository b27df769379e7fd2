package gatt;

/** Settings of one upgrade connection: mode, whether it is on, whether to verify, and the image. */
public class GattConfig {
    public int mode;
    public boolean enabled;
    public boolean verify;
    /** Path of the firmware file, when it is read from a file. */
    public String path;
    /** The firmware image, when it is already in memory. */
    public byte[] firmware;
}
