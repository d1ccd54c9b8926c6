/*
 * Converts HistoryCloudSave to and from a JSON object with a single books key holding the save
 * string array. fromJson reads books if present and marks it in bit 0 of the mask. It passes the
 * value and mask to the defaults constructor, found once by reflection. toJson writes books every
 * time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryCloudSaveJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudSave>() {
    private val options = JsonReader.Options.of("books")

    /**
     * This adapter accepts null both ways, so a books value of null throws neither on read nor on
     * write.
     */
    private val nullableArrayOfStringAdapter = moshi.adapter<Array<String>?>(
        Types.arrayOf(String::class.java), emptySet(), "save"
    )

    @Volatile
    private var constructorRef: Constructor<HistoryCloudSave>? = null

    override fun fromJson(reader: JsonReader): HistoryCloudSave {
        var books: Array<String>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Only index 0 exists. Any other name, including a misspelled books, comes back as -1
            // and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    books = nullableArrayOfStringAdapter.fromJson(reader)
                    // Clearing bit 0 means the value that was read is used, even when it is null.
                    // If books is absent, the mask stays -1 and the default applies.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()
        val localConstructor: Constructor<HistoryCloudSave>? = constructorRef
        // The constructor is cached after the first call; a concurrent first call just performs
        // the same lookup twice.
        return if (localConstructor == null) {
            val constructor = HistoryCloudSave::class.java.getDeclaredConstructor(
                Array<String>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(books, mask, null)
        } else {
            localConstructor.newInstance(books, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudSave?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("books")
        nullableArrayOfStringAdapter.toJson(writer, value.save)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "HistoryCloudSave" + ")"
    }
}
