/*
 * Encodes and decodes JSON arrays through a Moshi adapter for List<T>, built from the element
 * class. Each call builds the parameterized type again, and Moshi supplies the adapter for the
 * elements.
 */
package app.util2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Writes and reads a JSON array of [clazz] elements with the given Moshi.
 */
object JsonListCodec {

    private fun <T> listAdapter(moshi: Moshi, clazz: Class<T>): JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, clazz))

    fun <T> encodeList(moshi: Moshi, clazz: Class<T>, list: List<T>): String =
        listAdapter(moshi, clazz).toJson(list)

    /** Null when the JSON is the literal null. */
    fun <T> decodeList(moshi: Moshi, clazz: Class<T>, json: String): List<T>? =
        listAdapter(moshi, clazz).fromJson(json)
}
