/*
 * Converts HistoryCloudDelete to and from a JSON object whose only key, book_id, holds the del
 * string array. fromJson reads that key if present and tracks it in a one-bit mask. It then builds
 * the object through the reflected, cached defaults constructor. toJson always writes book_id.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryCloudDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudDelete>() {
    private val options = JsonReader.Options.of("book_id")

    /**
     * Types.arrayOf builds the String[] array type, and the adapter accepts null values in both
     * directions.
     */
    private val nullableArrayOfStringAdapter = moshi.adapter<Array<String>?>(
        Types.arrayOf(String::class.java), emptySet(), "del"
    )

    @Volatile
    private var constructorRef: Constructor<HistoryCloudDelete>? = null

    override fun fromJson(reader: JsonReader): HistoryCloudDelete {
        var bookId: Array<String>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Null is accepted here. Since the default is also null, an explicit null and
                    // a missing key end in the same value.
                    bookId = nullableArrayOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()
        val localConstructor: Constructor<HistoryCloudDelete>? = constructorRef
        return if (localConstructor == null) {
            // The parameter list is the array, the Int mask and the marker, and it must match the
            // model's defaults constructor.
            val constructor = HistoryCloudDelete::class.java.getDeclaredConstructor(
                Array<String>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(bookId, mask, null)
        } else {
            localConstructor.newInstance(bookId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudDelete?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        // A null del is passed on to the nullable adapter rather than rejected.
        nullableArrayOfStringAdapter.toJson(writer, value.del)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "HistoryCloudDelete" + ")"
    }
}
