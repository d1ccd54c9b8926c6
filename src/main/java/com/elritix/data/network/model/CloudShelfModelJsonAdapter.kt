/*
 * Converts CloudShelfModel to and from a JSON object with snake_case keys through Moshi. fromJson
 * reads keys in any order and records which defaultable fields arrived in a bit mask. It then
 * calls the class's synthetic defaults constructor, which is found once by reflection and cached,
 * so absent fields take their declared defaults. badge_text and badge_color have no mask bit and
 * must be present and non-null. toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CloudShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudShelfModel>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means renumbering the when branches to match.
     */
    private val options = JsonReader.Options.of("book_id", "fav_time", "book_name", "book_update", "last_chapter_id", "last_chapter_title", "book_cover", "isGive", "badge_text", "badge_color")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "favTime")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookName")

    /**
     * Only the cover adapter is nullable: an explicit null for book_cover is stored, while a null
     * for any other key throws.
     */
    private val nullableImageModelAdapter = moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // Bits 0 to 7 each stand for one defaultable parameter, in declaration order. A set bit
        // tells the constructor to use that parameter's default and ignore the value passed in.
        // Starting at -1 marks every field as absent, so these placeholder locals never reach the
        // model unless their key is read.
        var mask0 = -1
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive: Int? = 0
        var badgeText: String? = null
        var badgeColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                            "book_id", reader)
                    // Clearing bit 0 marks bookId as supplied. For example, a body with only
                    // book_id and fav_time leaves the mask at 0xfffffffc, so bookName through
                    // isGive fall back to their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    favTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favTime",
                            "fav_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                            "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate",
                            "book_update", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
                            "last_chapter_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterTitle",
                            "last_chapter_title", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGive",
                            "isGive", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // No mask bit is cleared for badgeText or badgeColor; a missing value for either
                // is caught when the constructor is called instead.
                8 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
                            "badge_text", reader)
                }
                9 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor",
                            "badge_color", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the data class's synthetic constructor: the ten properties,
        // one Int mask and the marker type. It must change whenever a property is added, removed
        // or reordered.
        val localConstructor: Constructor<CloudShelfModel> = constructorRef ?:
                CloudShelfModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
        // The synthetic constructor expects null for the marker parameter. A missing badge_text or
        // badge_color throws here, after the whole object has been consumed.
        return localConstructor.newInstance(bookId,
                favTime,
                bookName,
                bookUpdate,
                lastChapterId,
                lastChapterTitle,
                cover,
                isGive,
                badgeText ?: throw Util.missingProperty("badgeText", "badge_text", reader),
                badgeColor ?: throw Util.missingProperty("badgeColor", "badge_color", reader),
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: CloudShelfModel?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("fav_time")
        longAdapter.toJson(writer, value_.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of the built text, GeneratedJsonAdapter(CloudShelfModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CloudShelfModel")
        append(')')
    }
}
