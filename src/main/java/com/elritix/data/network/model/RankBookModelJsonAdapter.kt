/*
 * Reads JSON book objects into RankBookModel and writes them back, mapping ten snake_case keys to
 * properties. One shared adapter each handles Int, String and nullable ImageModel values. fromJson
 * collects values into locals and clears one mask bit for each key present. It then passes the
 * locals and the mask to RankBookModel's defaults-aware constructor, which is found by reflection
 * once and cached. A key the JSON lacks therefore gets the default declared on RankBookModel, not
 * the local's starting value. toJson writes all ten keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import java.util.Objects

class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {

    /**
     * Position in this list is the index selectName returns, so it must line up with the when
     * branches, the bit each branch clears and the order toJson writes.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "book_name",
        "book_words",
        "read_num",
        "book_status",
        "book_intro",
        "class_name",
        "book_cover",
        "subclass_name"
    )

    /**
     * One Int adapter serves book_id, section_id, book_words, read_num and book_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * Shared by book_name, book_intro, class_name and subclass_name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    /**
     * Reflective constructor cached after the first lookup; later calls reuse the stored one.
     */
    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    override fun fromJson(reader: JsonReader): RankBookModel {
        var bookId = 0
        var sectionId = 0
        var name: String? = null
        var wordCount = 0
        var readNum = 0
        // These starting values reach the constructor only when the key is missing, and the
        // constructor then uses the default instead. So a missing book_status yields 1, not 0.
        var bookStatus = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        // Bit n stays set while option n is unseen. Example: JSON with only book_id and book_cover
        // clears bits 0 and 8, giving 0xfffffefe, so the other eight properties take their
        // declared defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any int or string key throws, naming both the property and
                    // the JSON key. A repeated key keeps the later value, and its bit stays
                    // cleared.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    wordCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    readNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readNum", "read_num", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    category = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "class_name", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    // book_cover alone accepts an explicit null, which clears bit 8 like any other
                    // value.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    subCategory = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subCategory", "subclass_name", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<RankBookModel> =
            this.constructorRef ?: RankBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask and a null in the marker
        // slot. Any mismatch with the getDeclaredConstructor signature above fails at run time.
        return localConstructor.newInstance(
            bookId,
            sectionId,
            name,
            wordCount,
            readNum,
            bookStatus,
            intro,
            category,
            bookCover,
            subCategory,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        // Null input throws here, so writers of nullable values need the nullSafe() wrapper.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value!!.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        // A null cover is passed to the nullable adapter instead of skipping the key.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subCategory)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(RankBookModel); 35 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RankBookModel").append(')')
    }
}
