/*
 * Reads and writes SearchBookModel as a JSON object with thirteen snake_case keys using Moshi.
 * fromJson scans the object once, keeps each recognised value in a local and clears its bit in a
 * mask. It then passes all values plus the mask to SearchBookModel's default-argument constructor,
 * found once by reflection and cached. Keys left out thus take the class's defaults, such as 0 or
 * an empty string, while toJson writes all thirteen keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    /**
     * Position n here is the branch number selectName returns, bit n of the mask and the nth
     * constructor parameter, so reordering one requires reordering all.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "book_name",
        "author_name",
        "book_label",
        "book_intro",
        "book_words",
        "book_status",
        "class_name",
        "subclass_name",
        "book_cover",
        "book_score",
        "book_tags",
    )

    /**
     * One instance serves all four Int properties, as stringAdapter serves all six String ones;
     * each is labelled with just one property's name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The only adapter whose result is not checked for null, because cover is the one nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "bookScore")

    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    override fun fromJson(reader: JsonReader): SearchBookModel {
        // Starting values are placeholders: for any field whose mask bit is still set, the
        // constructor ignores them and uses the declared default.
        var id: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var bookScore: Float? = 0F
        var bookTags: String? = null

        // All 32 bits start set, and only bits 0 to 12 are ever cleared. Example: an object with
        // just book_id and book_name leaves 0xFFFFFFFF & ~0x1 & ~0x4 = 0xFFFFFFFA, so the other
        // eleven properties take defaults, e.g. label becomes "" and bookScore 0.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped with their values, so extra fields don't
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key with JSON null throws a JsonDataException naming property and
                    // key rather than using the default; a repeated key overwrites the earlier
                    // value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "book_id",
                        reader,
                    )
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader,
                    )
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "book_name",
                        reader,
                    )
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName",
                        "author_name",
                        reader,
                    )
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "book_label",
                        reader,
                    )
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro",
                        "book_intro",
                        reader,
                    )
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount",
                        "book_words",
                        reader,
                    )
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "book_status",
                        reader,
                    )
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className",
                        "class_name",
                        reader,
                    )
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName",
                        "subclass_name",
                        reader,
                    )
                    mask = mask and 0x00000200.inv()
                }

                10 -> {
                    // A null cover is stored as is and the bit is still cleared, so an explicit
                    // null and a missing key both end as null.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }

                11 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookScore",
                        "book_score",
                        reader,
                    )
                    mask = mask and 0x00000800.inv()
                }

                12 -> {
                    bookTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookTags",
                        "book_tags",
                        reader,
                    )
                    mask = mask and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // Fifteen parameter types: the thirteen properties in order, the Int mask, then the marker
        // class that selects the default-argument constructor. Int and Float use primitive classes
        // to match the properties' JVM signature.
        val localConstructor: Constructor<SearchBookModel> = this.constructorRef
            ?: SearchBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only serves to pick this
        // constructor.
        return localConstructor.newInstance(
            id,
            sectionId,
            name,
            authorName,
            label,
            intro,
            wordCount,
            status,
            className,
            subclassName,
            cover,
            bookScore,
            bookTags,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds a default, so output always has all thirteen
        // names; a null cover is handed to nullableImageModelAdapter unchanged.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.bookTags)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of GeneratedJsonAdapter(SearchBookModel): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
            .append("SearchBookModel")
            .append(')')
    }
}
