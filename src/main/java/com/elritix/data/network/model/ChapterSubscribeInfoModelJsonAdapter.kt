/*
 * Converts ChapterSubscribeInfoModel to and from JSON with Moshi for its twelve properties.
 * fromJson reads keys in any order into locals and clears one bit in a mask for each key found. It
 * then hands the locals and the mask to the model's defaults constructor, so each absent key takes
 * the class default. The reflective Constructor is fetched on the first call and cached in
 * constructorRef. toJson writes every key in declaration order through four shared primitive and
 * String adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterSubscribeInfoModel>() {

    /**
     * Position in this array is the index selectName returns, and bit n of the mask belongs to
     * option n. Reordering here breaks both the when branches and the defaults chosen by the
     * constructor.
     */
    private val options = arrayOf(
        "chapter_id",
        "chapter_title",
        "chapter_price",
        "chapter_content",
        "read_tips",
        "cost_type",
        "is_new_book",
        "original_price",
        "if_discount_price",
        "dedicated_premium",
        "discount",
        "discount_relief"
    ).let { JsonReader.Options.of(*it) }

    /**
     * Shared by all six Int properties; the String, Boolean and Float adapters below are shared
     * the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "isNewBook"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(),
        "discount"
    )

    /**
     * Filled lazily once. A concurrent first call only repeats the reflective lookup, and Volatile
     * publishes the cached value to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChapterSubscribeInfoModel)"

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        // Primitive locals start at zero values, which the constructor replaces with defaults
        // whenever the matching mask bit stays set.
        var id: Int = 0
        // String locals stay null unless their key is read. A null passed with its bit still set
        // is ignored by the constructor in favour of the default empty string.
        var title: String? = null
        var realPrice: Int = 0
        var content: String? = null
        var readTips: String? = null
        var type: Int = 0
        var isNewBook: Boolean = false
        var originPrice: Int = 0
        var discountPrice: Int = 0
        var dedicatedPremium: Int = 0
        var discount: Float = 0f
        var discountText: String? = null
        // A cleared bit marks a field read from JSON; a set bit lets the constructor use its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values, so extra fields
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws unexpectedNull rather than using the default 0; only
                    // a missing key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "chapter_id", reader
                    )
                    // Clears bit 0. The pattern continues one bit per field, so 0xfffffbff clears
                    // bit 10 for discount and 0xfffff7ff clears bit 11 for discountText.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "chapter_title", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    realPrice =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "realPrice", "chapter_price", reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "chapter_content", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readTips", "read_tips", reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "cost_type", reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isNewBook =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isNewBook", "is_new_book", reader
                        )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    originPrice =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originPrice", "original_price", reader
                        )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    discountPrice =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountPrice", "if_discount_price", reader
                        )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    dedicatedPremium =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dedicatedPremium", "dedicated_premium", reader
                        )
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    discount =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discount", "discount", reader
                        )
                    // Example: JSON with only chapter_id and discount ends with mask -1 and
                    // 0xfffffffe and 0xfffffbff, that is 0xfffffbfe. The ten other properties then
                    // take their declared defaults, such as empty strings and false.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    discountText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountText", "discount_relief", reader
                        )
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        // endObject runs before the model is built so that the reader is left positioned after
        // this object for the caller.
        reader.endObject()
        // The twelve property types are followed by an int for the mask and the marker class,
        // matching Kotlin's synthetic constructor. A single int mask suffices because the class
        // has fewer than 32 parameters.
        val localConstructor: Constructor<ChapterSubscribeInfoModel> = constructorRef
            ?: ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the marker slot, which the synthetic constructor does not read.
        return localConstructor.newInstance(
            id,
            title,
            realPrice,
            content,
            readTips,
            type,
            isNewBook,
            originPrice,
            discountPrice,
            dedicatedPremium,
            discount,
            discountText,
            mask,
            null
        )
    }

    /**
     * Null input throws instead of writing JSON null; wrap the adapter in nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value: ChapterSubscribeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, including values equal to their defaults, so fromJson on
        // this output clears all twelve mask bits.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapter_price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value.readTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value.type)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }
}
