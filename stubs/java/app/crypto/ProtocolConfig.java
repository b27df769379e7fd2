// Stand-in: the gimbal's firmware-transfer key material, which the sources do not hold; every key and frame is a setting (system property velronor.firmware.<name>, hex), none shipped.
package app.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the gimbal's firmware-transfer key material, which the sources do not hold. Every key
 * and frame is a setting, like the server address: the system property {@code velronor.firmware.<name>}
 * holds it as hex (for instance for a stand-in gimbal on this machine). Unset values are empty, and
 * signing with an empty key throws, so no transfer runs without configured keys. digest is
 * HMAC-SHA256 over salt and data; sign is data, salt length and the first four digest bytes.
 */
public final class ProtocolConfig {

    public static final ProtocolConfig INSTANCE = new ProtocolConfig();

    /** The transfer's acknowledge and abort frames. */
    public static final Commands commands = new Commands();

    public final byte[] keyLegacy = setting("keyLegacy");
    public final byte[] keyCurrent = setting("keyCurrent");
    public final byte[] keyV1 = setting("keyV1");
    public final byte[] keyV2 = setting("keyV2");
    public final byte[] keyV3 = setting("keyV3");
    public final byte[] keyMain = setting("keyMain");
    public final byte[] keyTimer = setting("keyTimer");
    public final byte[] keyInit = setting("keyInit");
    public final byte[] keyTransfer = setting("keyTransfer");
    public final byte[] keyResend = setting("keyResend");
    public final byte[] keyCommand = setting("keyCommand");
    public final byte[] keyCancel = setting("keyCancel");
    public final byte[] keyWrite = setting("keyWrite");
    public final byte[] salt = setting("salt");
    public final byte[] iv = setting("iv");

    public static final class Commands {
        public final byte[] ackCommand = setting("ackCommand");
        public final byte[] abortCommand = setting("abortCommand");
    }

    private ProtocolConfig() {
    }

    public static byte[] sessionKey() {
        return setting("sessionKey");
    }

    public static byte[] digest(byte[] key, byte[] salt, byte[] data) {
        if (key.length == 0) {
            throw new IllegalStateException("no firmware key configured");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(salt);
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sign(byte[] key, byte[] salt, byte[] data, byte[] digest) {
        return ByteBuffer.allocate(data.length + 8).put(data).putInt(salt.length)
                .put(Arrays.copyOf(digest, 4)).array();
    }

    static byte[] setting(String name) {
        String hex = System.getProperty("velronor.firmware." + name, "").trim();
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
