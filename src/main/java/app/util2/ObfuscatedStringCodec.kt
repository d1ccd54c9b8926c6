/*
 * Decoder of the chapter-content wire encoding (written for the build; the original class was
 * missing). It pairs with the backend stand-in's encoder (stubs/server, Wire.encodeContent):
 * `content` is Base64 (standard alphabet, padded) of the UTF-8 text XORed with a keystream keyed
 * by the book id and the chapter id:
 *   seed = (bookId.toLong() shl 32) xor (chapterId.toLong() and 0xffffffff) xor 0x5DEECE66D
 *   per byte: seed = seed * 6364136223846793005 + 1442695040888963407; key = (seed ushr 56).toByte()
 * The XOR is its own inverse, so decode returns the original UTF-8 bytes.
 */
package app.util2

import java.util.Base64

object ObfuscatedStringCodec {

    /**
     * Decoding works in place: the array that Base64 returns is XORed byte by byte and returned as
     * it is. Empty content returns an empty array before Base64 is used, surrounding whitespace is
     * trimmed, and malformed Base64 throws IllegalArgumentException.
     */
    fun decode(bookId: Int, chapterId: Int, content: String): ByteArray {
        if (content.isEmpty()) return ByteArray(0)
        val data = Base64.getDecoder().decode(content.trim())
        // The mask stops a negative chapterId from sign-extending into the book id bits: -1
        // becomes 0xffffffff, not 64 one-bits.
        var seed = (bookId.toLong() shl 32) xor (chapterId.toLong() and 0xffffffffL) xor 0x5DEECE66DL
        for (i in data.indices) {
            seed = seed * 6364136223846793005L + 1442695040888963407L
            data[i] = (data[i].toInt() xor (seed ushr 56).toInt()).toByte()
        }
        return data
    }
}
