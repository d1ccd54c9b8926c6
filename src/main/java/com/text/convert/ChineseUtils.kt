/*
 * Each direction has one Transliterator, built on the first conversion in that direction and
 * reused afterwards; the functions only pass text through it.
 */
package com.text.convert

import android.icu.text.Transliterator

/** Simplified / Traditional Chinese conversion with the ICU transliterators. */
object ChineseUtils {
    /**
     * "Hans-Hant" and "Hant-Hans" are ICU transform IDs between the two scripts.
     */
    private val toHant: Transliterator by lazy { Transliterator.getInstance("Hans-Hant") }
    private val toHans: Transliterator by lazy { Transliterator.getInstance("Hant-Hans") }

    @JvmStatic
    fun toTraditional(text: String): String = toHant.transliterate(text)

    @JvmStatic
    fun toSimplified(text: String): String = toHans.transliterate(text)
}
