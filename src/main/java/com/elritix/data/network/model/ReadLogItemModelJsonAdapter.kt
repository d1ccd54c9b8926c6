/*
 * Converts ReadLogItemModel to and from a JSON object with nine keys. fromJson walks the object
 * once, stores each recognised value in a local and clears that field's bit in a mask. After the
 * object ends, it passes the locals, the mask and a marker to a cached reflective constructor.
 * That constructor substitutes the class defaults for every field whose bit stayed set. toJson
 * writes all nine keys from the current values in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class ReadLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogItemModel>() {

    /**
     * Index order here is both the case order in fromJson and the bit order in the mask. Index n
     * clears bit 1 shl n, so book_cover at 8 clears 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name", "chapter_id", "chapter_title", "chapter_code", "position", "readtime", "book_status", "book_cover")
    /**
     * This one Int adapter serves all six int fields, and the String adapter below serves both
     * string fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        // The int locals start at 0, not null, because newInstance hands them to primitive int
        // parameters, which reject null. The 0 is ignored whenever the field's bit stays set.
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var chapterCode: Int? = 0
        var position: Int? = 0
        var readTime: Int? = 0
        var bookStatus: Int? = 0
        var bookCover: ImageModel? = null
        // Each bit still set marks a field the defaults constructor fills in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field throws, naming both the property and the
                    // key, rather than falling back to the default.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime", "readtime", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // bookCover accepts JSON null and still clears its bit, so an explicit null is
                    // kept as given.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // The parameter list is the nine property types, then one int mask and the marker. It must
        // match the constructor of ReadLogItemModel, or the lookup throws NoSuchMethodException.
        val localConstructor = constructorRef ?: ReadLogItemModel::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java, Integer.TYPE, String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ImageModel::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For {"book_id":7,"position":3}, bits 1 and 32 are cleared, leaving a mask of -34. The
        // other seven fields take their defaults, such as an empty bookName.
        return localConstructor.newInstance(bookId, bookName, chapterId, chapterTitle, chapterCode, position, readTime, bookStatus, bookCover, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        // Null is rejected here; a nullSafe wrapper handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        intAdapter.toJson(writer, value.readTime)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadLogItemModel)"
    }
}
