/*
 * Reads and writes BannerModel as a JSON object of six string keys and one integer key through
 * Moshi. fromJson matches each key against options, keeps the parsed value and clears that key's
 * bit in mask, then passes values and mask to BannerModel's default-argument constructor, which is
 * cached in constructorRef after the first reflective lookup. Any parameter whose bit is still set
 * takes its declared default, "" or 0. toJson always writes all seven keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {

    /**
     * Index in this list equals the when branch and the mask bit used for that key, so the three
     * must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "banner_id",
        "cover",
        "type",
        "book_id",
        "url",
        "desc",
        "pop_position"
    )

    /**
     * Shared by the six String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "bannerId"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "bookId")

    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BannerModel {
        reader.beginObject()

        // String placeholders start null; that never reaches the object, because a field whose bit
        // stays set is replaced by its "" default.
        var bannerIdValue: String? = null

        var coverValue: String? = null

        var typeValue: String? = null

        // bookId starts at 0 only because it is an Int; the value is ignored while bit 3 stays
        // set.
        var bookIdValue: Int? = 0

        var urlValue: String? = null

        var descValue: String? = null

        var popPositionValue: String? = null

        // Starts with every bit set; for {"banner_id":"7","book_id":3} the loop clears bits 0 and
        // 3, giving 0xfffffff6, and cover, type, url, desc and pop_position come out as "".
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped here along
                    // with its value; unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bannerIdValue = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error, not a request for the default; only an
                    // absent key gets the default.
                    if (bannerIdValue == null) {
                        throw Util.unexpectedNull("bannerId", "banner_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    coverValue = stringAdapter.fromJson(reader)
                    if (coverValue == null) {
                        throw Util.unexpectedNull("cover", "cover", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bookIdValue = intAdapter.fromJson(reader)
                    if (bookIdValue == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    // Bit 3 matches book_id's index 3 in options and its fourth place in the
                    // constructor call.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    urlValue = stringAdapter.fromJson(reader)
                    if (urlValue == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    descValue = stringAdapter.fromJson(reader)
                    if (descValue == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    popPositionValue = stringAdapter.fromJson(reader)
                    if (popPositionValue == null) {
                        throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        var constructorRef: Constructor<BannerModel>? = this.constructorRef
        if (constructorRef == null) {
            // The extra Int for the mask and the marker type pick Kotlin's synthetic
            // default-argument constructor.
            constructorRef = BannerModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Argument order must follow options, since the mask bits describe these positions; the
        // final null fills the marker slot.
        return constructorRef.newInstance(
            bannerIdValue,
            coverValue,
            typeValue,
            bookIdValue,
            urlValue,
            descValue,
            popPositionValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerModel?) {
        // Null is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written even when they hold defaults, so a round trip always yields
        // every key.
        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value_.bannerId)

        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)

        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)

        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for the model
        // name and 1 for the bracket.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("BannerModel").append(')')
        }
    }
}
