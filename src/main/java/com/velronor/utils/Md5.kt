package com.velronor.utils

import java.security.MessageDigest

/** Lower-case hex MD5 digest of [text] (UTF-8). */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
