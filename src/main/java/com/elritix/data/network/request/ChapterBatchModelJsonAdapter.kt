/*
 * Converts ChapterBatchModel to and from a JSON object keyed book_id, chapter_id, spread_shield
 * and batch. fromJson reads the keys in any order into locals and notes in a bit mask which ones
 * appeared. It then builds the model through its defaults-aware constructor, which it looks up
 * once by reflection and caches in constructorRef. toJson writes all four keys in a fixed order
 * through the same adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterBatchModel>() {
    /**
     * The order here fixes the indexes that selectName returns and the when branches test, from
     * book_id at 0 to batch at 3. Each key clears the mask bit with the same number.
     */
    private val options = JsonReader.Options.of("book_id", "chapter_id", "spread_shield", "batch")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "batch")

    @Volatile
    private var constructorRef: Constructor<ChapterBatchModel>? = null

    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        var bookId = 0
        var chapterIds: IntArray? = null
        var shield: Boolean? = null
        var batch: Int? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // An unmatched name gives -1 and is not consumed, so that branch must skip both the
            // name and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // book_id and chapter_id reject an explicit null by throwing. A repeated key
                    // overwrites the earlier value and clears the same bit again.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    chapterIds = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterIds", "chapter_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit null is kept and still clears the bit, so it replaces the
                    // constructor default instead of falling back to it.
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    batch = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }

        reader.endObject()
        // Example: {"book_id":5,"batch":2} leaves mask 0xfffffff6, with bits 1 and 2 still set. So
        // chapterIds and shield take their defaults, while 5 and 2 are passed through.
        val localConstructor: Constructor<ChapterBatchModel>? = constructorRef
        return if (localConstructor == null) {
            // These types must match the defaults constructor exactly: the four properties, the
            // Int mask and the marker, whose slot gets the trailing null. A racing thread only
            // repeats this lookup.
            val constructor = ChapterBatchModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                IntArray::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(bookId, chapterIds, shield, batch, mask, null)
        } else {
            localConstructor.newInstance(bookId, chapterIds, shield, batch, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterBatchModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value.spreadShield)
        writer.name("batch")
        nullableIntAdapter.toJson(writer, value.batch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChapterBatchModel" + ")"
    }
}
