/*
 * Reads and writes CommentBookModel as a JSON object with six fixed keys. fromJson walks the
 * object once, hands each value to a shared Int, String or nullable ImageModel adapter, and
 * records in a bitmask which keys appeared. It then builds the model through the Kotlin
 * default-arguments constructor, so any missing key takes the class default. That constructor is
 * looked up by reflection on the first parse and cached. toJson writes every property back under
 * the same keys in declaration order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * The order of these keys fixes the indexes selectName returns below, so reordering them means
     * renumbering both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name", "book_status", "class_name", "book_words", "book_cover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "bookName")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")
    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null
    override fun fromJson(reader: JsonReader): CommentBookModel {
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // All bits set means every parameter takes its default; each key found clears its own bit,
        // from bit 0 for book_id up to bit 5 for book_cover.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookWords", "book_words", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Null is accepted here and still clears the bit, so a JSON null gives a null
                    // cover rather than the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = CommentBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Example: with only book_id and book_cover present, mask0 is 0xffffffde, so bookName,
        // bookStatus, className and bookWords take their defaults and the placeholder values
        // passed for them are ignored.
        return localConstructor.newInstance(bookId, bookName, bookStatus, className, bookWords, cover, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CommentBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentBookModel)"
    }
}
