/*
 * Converts LimitedFreeBookModel to and from JSON, letting absent keys fall back to the model's
 * constructor defaults. fromJson records which keys were present by clearing bits in a mask. It
 * then calls the Kotlin defaults constructor, found by reflection, which supplies the declared
 * default for every parameter whose bit is still set. That constructor is looked up on first use
 * and cached in constructorRef. toJson writes the properties back in the same key order as options
 * and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeBookModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "limit_time", "book_name", "book_cover", "subclass_name", "section_id", "book_words", "book_status", "book_intro")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null
    override fun fromJson(reader: JsonReader): LimitedFreeBookModel {
        // Ints start at 0 and strings at null only as placeholders: when a key is absent its bit
        // stays set, and the constructor replaces the placeholder with the declared default.
        var id = 0
        var limitTime = 0
        var name: String? = null
        var cover: ImageModel? = null
        var subcategory: String? = null
        var sectionId = 0
        var wordCount = 0
        var status = 0
        var intro: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "book_id", reader
                    )
                    // Bit 0 belongs to the first constructor parameter, and each later branch
                    // clears the bit matching its own parameter position.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    limitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limitTime",
                        "limit_time",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "book_name", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // cover is nullable and has no default, so a JSON null is accepted and no mask
                    // bit is cleared. Bit 3 stays set, but only parameters with defaults consult
                    // their bit, so the value read, or null when the key is absent, is passed as
                    // it is.
                    cover = nullableImageModelAdapter.fromJson(reader)
                }
                4 -> {
                    subcategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subcategory", "subclass_name", reader
                    )
                    // subcategory is the fifth parameter, so it uses bit 4, and its mask skips
                    // 0xfffffff7, the value that would belong to cover.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount", "book_words", reader
                    )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "book_status", reader
                    )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro", "book_intro", reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        // For example, an object with only book_id and book_name clears bits 0 and 2, leaving mask
        // 0xfffffffa. limit_time, subclass_name, section_id, book_words, book_status and
        // book_intro then take their defaults of 0 or an empty string.
        reader.endObject()
        var constructor: Constructor<LimitedFreeBookModel>? = constructorRef
        if (constructor == null) {
            // The parameter list must match the synthetic defaults constructor exactly: the nine
            // properties in declaration order, then the Int mask and the marker type. Any mismatch
            // makes the lookup throw NoSuchMethodException.
            constructor = LimitedFreeBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                ImageModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter, which serves only to give this constructor
        // its distinct signature.
        return constructor.newInstance(
            id,
            limitTime,
            name,
            cover,
            subcategory,
            sectionId,
            wordCount,
            status,
            intro,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: a 21-character prefix, the 20-character class name and the
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("LimitedFreeBookModel").append(')')
        }
    }
}
