/*
 * Converts BatchSubscribeDetailModel to and from a JSON object keyed book_id, chapter_id,
 * cost_time and chapter_title. One shared int adapter handles the three integer fields, and a
 * string adapter handles the title. fromJson marks each of the four keys it finds by clearing bit
 * 0 to 3 of a mask. It then passes the values and the mask to the cached synthetic constructor,
 * which fills in defaults for the rest. toJson writes all four keys in that fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeDetailModel>() {

    /**
     * Option indices 0 to 3 follow this key order and select the when branch and the mask bit
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "cost_time", "chapter_title")

    /**
     * This same int adapter also reads chapter_id and cost_time.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var time: Int? = 0
        // Stays null when absent; bit 3 then stays set, so the constructor substitutes the empty
        // string.
        var chapterTitle: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    // cost_time maps to the property time; a JSON null here throws instead of
                    // defaulting to 0.
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "cost_time", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    // With all four keys present, mask0 ends at -16, because bits 0 to 3 are
                    // cleared.
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Cleared mask bits mark the fields read from JSON; the rest take their defaults.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BatchSubscribeDetailModel> = this.constructorRef
            ?: BatchSubscribeDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON with only chapter_title gives mask0 -9, so bookId, chapterId and time
        // take 0 while the parsed title is kept.
        return localConstructor.newInstance(
            bookId,
            chapterId,
            time,
            chapterTitle,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.time)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeDetailModel").append(')')
    }
}
