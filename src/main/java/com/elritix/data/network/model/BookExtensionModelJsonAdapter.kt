/*
 * Converts between JSON objects and BookExtensionModel with Moshi, using twelve keys named like
 * the properties. Reading walks the object once and matches each key by its index in options. Each
 * value is decoded with one of five shared type adapters, and one mask bit is cleared per key. The
 * model is then built through the Kotlin default-arguments constructor, which is found by
 * reflection once and cached, so absent keys take the class's declared defaults. Writing emits
 * every property in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BookExtensionModel].
 */
class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {

    /**
     * Filled on the first fromJson call and reused afterwards; volatile so other threads see the
     * stored value, and threads racing on the first call each resolve the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null

    /**
     * Positions here are the indexes selectName returns and the when branches test, so adding or
     * reordering a name means renumbering those branches and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bookId",
        "chapterId",
        "chapterPosition",
        "indexPosition",
        "chapterTitle",
        "readTime",
        "favorite",
        "autoSubscribe",
        "userId",
        "isGive",
        "badgeText",
        "badgeColor"
    )

    /**
     * Shared by the four integer keys other than userId, which needs the boxed variant below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "readTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "favorite")

    /**
     * Uses the boxed Integer type so a JSON null can be read and written for userId, which the
     * primitive intAdapter is not used for.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): BookExtensionModel {
        var bookId = 0
        var chapterId = 0
        var chapterPosition = 0
        var indexPosition = 0
        var chapterTitle: String? = null
        var readTime = 0L
        var favorite = false
        var autoSubscribe = false
        var userId: Int? = null
        var isGive = false
        var badgeText: String? = null
        var badgeColor: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to the model's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for any unlisted key; a repeated key is
            // decoded again and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "bookId", reader)
                    // Bit n matches options index n and constructor parameter n; JSON holding only
                    // bookId and favorite gives -1 and 0xfffffffe and 0xffffffbf, which is
                    // 0xffffffbe, so only parameters 0 and 6 use decoded values.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterId", "chapterId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chapterPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterPosition", "chapterPosition", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    indexPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("indexPosition", "indexPosition", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterTitle", "chapterTitle", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    readTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readTime", "readTime", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    favorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("favorite", "favorite", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    autoSubscribe = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // No null check: an explicit JSON null is accepted and, because its bit is
                    // still cleared, sets userId to null instead of its default.
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isGive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGive", "isGive", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeText", "badgeText", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeColor", "badgeColor", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Name and value are consumed together so the loop stays aligned; nested
                    // objects or arrays under unknown keys are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Signature of the synthetic default-arguments constructor: the twelve property types in
        // declaration order, then the Int mask and a marker; any mismatch with the model's
        // constructor makes the lookup throw NoSuchMethodException.
        val localConstructor: Constructor<BookExtensionModel> = this.constructorRef
            ?: BookExtensionModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // For each set bit the constructor evaluates that parameter's default, so the unread null
        // chapterTitle, badgeText and badgeColor never reach the model; the trailing null fills
        // the marker.
        return localConstructor.newInstance(
            bookId,
            chapterId,
            chapterPosition,
            indexPosition,
            chapterTitle,
            readTime,
            favorite,
            autoSubscribe,
            userId,
            isGive,
            badgeText,
            badgeColor,
            mask0,
            null
        )
    }

    /**
     * A null model throws, so callers that may pass null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, model: BookExtensionModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, model.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, model.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, model.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, model.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, model.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, model.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, model.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, model.autoSubscribe)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, model.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, model.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, model.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, model.badgeColor)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exact: 21 characters of prefix, 18 of class name and 1 closing
        // parenthesis.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("BookExtensionModel")
            .append(')').toString()
    }
}
