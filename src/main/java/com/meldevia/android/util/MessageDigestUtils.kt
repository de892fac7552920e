/*
 * Computes hex MD5 digests. Each digest byte is formatted on its own, and a negative byte such as
 * -1 prints as ff, so every byte gives exactly two digits.
 */
package com.meldevia.android.util

import java.security.MessageDigest

object MessageDigestUtils {

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
