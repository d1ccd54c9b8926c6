/*
 * Converts ProofreadPostModel to and from a JSON object with five keys. fromJson reads the keys in
 * any order, decoding the three integers with one Int adapter and the two texts with one String
 * adapter. It marks each key seen by clearing its bit in a mask. The values and the mask then go
 * to Kotlin's default-arguments constructor, located by reflection once and stored in
 * constructorRef, so absent keys take their declared defaults. toJson writes all five keys in
 * declaration order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * CLASS TYPE: Adapter
 */
@Suppress("DEPRECATION", "unused", "PrivatePropertyName", "LocalVariableName",
        "ClassName", "MemberVisibilityCanBePrivate")
class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {
    /**
     * This order fixes the indices selectName returns, 0 for book_id through 4 for
     * chapter_content, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
            "chapter_id", "what_paragraph", "chapter_error_content", "chapter_content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<ProofreadPostModel>? = null

    override fun fromJson(reader: JsonReader): ProofreadPostModel {
            var bookId: Int? = 0
            reader.beginObject()
            // All three integer locals start at 0, chained from bookId before any value is read,
            // because the constructor's int parameters cannot take null. A placeholder only
            // matters when its key is absent, and then the mask tells the constructor to use the
            // default instead.
            var chapterId: Int? = bookId
            var indexOfParagraph: Int? = chapterId
            var content: String? = null
            var proofreadContent: String? = null
            // Bits 0 to 4 map to the five keys in option order. A body with only book_id and
            // chapter_content clears bits 0 and 4 and ends at 0xffffffee, so chapterId,
            // indexOfParagraph and content use their defaults.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // Every property here is non-null, so an explicit JSON null for any key
                        // throws instead of using the default.
                        bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                                    "book_id", reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                                    "chapter_id", reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        indexOfParagraph = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexOfParagraph",
                                    "what_paragraph", reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                                    "chapter_error_content", reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        proofreadContent = stringAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("proofreadContent", "chapter_content", reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    else -> Unit
                }
            }
            reader.endObject()
            val localConstructor: Constructor<ProofreadPostModel> = this.constructorRef ?:
                ProofreadPostModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null
            // DefaultConstructorMarker. Swapping two arguments of the same type would silently
            // assign values to the wrong properties.
            return localConstructor.newInstance(
                    bookId,
                    chapterId,
                    indexOfParagraph,
                    content,
                    proofreadContent,
                    mask0,
                    null
            )
        }

    override fun toJson(writer: JsonWriter, value: ProofreadPostModel?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("book_id")
            intAdapter.toJson(writer, value.bookId)
            writer.name("chapter_id")
            intAdapter.toJson(writer, value.chapterId)
            writer.name("what_paragraph")
            intAdapter.toJson(writer, value.indexOfParagraph)
            writer.name("chapter_error_content")
            stringAdapter.toJson(writer, value.content)
            writer.name("chapter_content")
            stringAdapter.toJson(writer, value.proofreadContent)
            writer.endObject()
        }

    /**
     * A capacity of 40 equals 21 prefix characters, 18 for ProofreadPostModel and the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("ProofreadPostModel").append(')').toString()
}
