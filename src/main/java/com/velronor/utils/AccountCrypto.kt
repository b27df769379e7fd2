package com.velronor.utils

import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * The account server's RSA public key, a setting like the server address: the system property
 * `velronor.api.rsaPublicKey` holds it Base64-encoded (X.509); the build sets it (pom.xml) for the tests and the
 * program's start, for the stand-in server's key pair. Null when it is not set.
 */
fun accountPublicKey(): Key? {
    val encoded = System.getProperty("velronor.api.rsaPublicKey")?.takeIf { it.isNotBlank() } ?: return null
    return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(encoded, Base64.DEFAULT)))
}

fun encryptWithRsa(data: String): String {
    // With PKCS#1 v1.5 padding, the input can be at most the key size minus 11 bytes. For a
    // 2048-bit key that is 245 bytes of UTF-8; longer input makes doFinal throw.
    val cipherInstance = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    cipherInstance.init(1, accountPublicKey())
    val bytes = data.toByteArray(Charsets.UTF_8)

    // Flag 2 is Base64.NO_WRAP, so the result has no line breaks. A 256-byte block encodes to 344
    // characters.
    return Base64.encodeToString(cipherInstance.doFinal(bytes), 2)
}
