/*
 * The stream is hashed in 8 KB chunks, so it never has to be held in memory whole.
 */
package com.evbetor.app.util

import java.io.InputStream
import java.security.MessageDigest

/**
 * Hashes a stream with the given algorithm and returns the digest as lower-case hex. The stream is
 * read to its end and closed; a null stream gives null.
 */
object MessageDigestUtils {

    /**
     * Only SHA-1 is offered, and its algorithmName is the string passed to
     * MessageDigest.getInstance.
     */
    enum class ALGORITHM(val algorithmName: String) {
        SHA_1("SHA-1")
    }

    @JvmStatic
    fun digest(input: InputStream?, algorithm: ALGORITHM): String? {
        if (input == null) return null
        val md = MessageDigest.getInstance(algorithm.algorithmName)
        input.use {
            val buffer = ByteArray(8192)
            while (true) {
                val read = it.read(buffer)
                if (read < 0) break
                md.update(buffer, 0, read)
            }
        }
        // Each byte becomes two hex digits, e.g. 10 gives "0a" and -1 gives "ff", so a SHA-1
        // digest of 20 bytes yields 40 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
