/*
 * Reads and writes SearchByBookNameModel as JSON with keys offset, limit, book_name and section.
 * Three adapters come from Moshi: a non-null int adapter for offset, a nullable int adapter shared
 * by limit and section, and a nullable string adapter for book_name. fromJson records which keys
 * appeared in a bit mask and builds the model through the cached reflective defaults constructor.
 * toJson emits the four keys in the same order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchByBookNameModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("offset", "limit", "book_name", "section")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "offset")

    /**
     * Int::class.javaObjectType requests the boxed Integer type, so this adapter can read and
     * write null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // The placeholder 0 only matters when offset is present. Otherwise bit 0 stays set and the
        // constructor uses its own default.
        var offset: Int = 0
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only offset rejects JSON null, since its adapter and the primitive
                    // constructor slot cannot hold one.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                        "offset", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null is accepted and still clears its bit, so it overrides the
                    // default. For book_name, a null in the JSON yields null instead of the
                    // empty-string default.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first and fifth slots are primitive int while limit and section are boxed Integer,
        // matching the constructor signature the lookup requires.
        val localConstructor: Constructor<SearchByBookNameModel> = constructorRef ?: SearchByBookNameModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
            it }
        return localConstructor.newInstance(offset, limit, bookName, section, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        // A null limit or section goes to the writer as null. Whether that key appears as JSON
        // null or is dropped depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')')
    }
}
