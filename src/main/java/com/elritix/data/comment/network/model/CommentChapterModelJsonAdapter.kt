/*
 * Converts CommentChapterModel to and from a JSON object with three keys. fromJson passes values
 * to shared Int and String adapters and clears one mask bit per key seen. It then calls the cached
 * default-arguments constructor, so absent keys keep the class defaults. toJson writes all three
 * keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "book_id", "chapter_title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null
    override fun fromJson(reader: JsonReader): CommentChapterModel {
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        // Bits 0, 1 and 2 stand for chapter_id, book_id and chapter_title; a set bit tells the
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than defaulting, because id is non-null.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped whole, so the loop stays positioned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = CommentChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Example: with only chapter_title present, mask0 is 0xfffffffb, so id and bookId default
        // to 0 and the zeros passed for them are ignored.
        return localConstructor.newInstance(id, bookId, title, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CommentChapterModel?) {
        // Null input is rejected; writing a null model requires a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentChapterModel)"
    }
}
