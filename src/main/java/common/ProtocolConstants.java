package common;

/** Constants of the key-session protocol. */
public final class ProtocolConstants {
    /** Message what that acknowledges a session key: 2, the same what that ends a loaded session. */
    public static final int expectedAck = 2;

    private ProtocolConstants() {
    }
}
