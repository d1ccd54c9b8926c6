/*
 * Converts between JSON objects and BookModel for Moshi. fromJson walks the object key by key and
 * matches each key against the options list by position. It stores the decoded value in a local
 * and clears that key's bit in a 32-bit mask. It then calls BookModel's synthetic
 * default-arguments constructor through reflection, and the constructor uses the mask to pick
 * which parameters take their declared defaults. toJson writes the same 32 keys in the same order
 * from the model's properties. The delegate adapters are set once per instance, the constructor is
 * cached on first use, and all calls share both.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the delegate adapters while the fields are
 * initialised; no reference to it is kept afterwards.
 */
class BookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookModel>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson and each key's mask bit follow this order: book_id is index 0 and bit 0x1,
     * limit_end_time is index 31 and bit 0x80000000. Reordering or inserting a key means
     * renumbering both, and the Int mask has room for exactly these 32 keys.
     */
    private val options = JsonReader.Options.of("book_id", "section_id", "user_id", "book_name",
        "author_name", "book_label", "book_intro", "book_short_intro", "book_tags", "book_update",
        "book_chapters", "last_chapter_id", "last_chapter_title", "book_words", "book_status",
        "class_name", "subclass_name", "whole_subscribe", "vote_number", "read_num", "user_num",
        "badge_text", "evaluation", "book_cover", "book_score", "book_addon_icon",
        "book_create_time", "copyright", "isOriginal", "age_class", "author_info",
        "limit_end_time")

    /**
     * There is one delegate adapter per value type, shared by every property of that type in both
     * directions; for example, intAdapter serves book_id, section_id, user_id and the other Int
     * keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wholeSubscribe")

    /**
     * Typed as nullable so fromJson can store its result without a null check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * The capacity hint of 31 matches the length of the produced text,
     * GeneratedJsonAdapter(BookModel).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BookModel").append(')')
    }

    /**
     * Consumes exactly one JSON object from reader. It accepts keys in any order, ignores unknown
     * keys and lets the last occurrence of a repeated key win, while missing keys fall back to
     * BookModel's own defaults.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // These starting values are placeholders. A key that never appears keeps its mask bit set,
        // and the constructor replaces that argument with the declared default. The numeric and
        // boolean locals still start non-null because reflection must unbox them into primitive
        // parameters.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var userNum: Int? = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var limitEndTime: Long? = 0L
        // All 32 bits start set, meaning every parameter takes its default, and each key read
        // clears its bit. For example, if only book_id and book_name arrive, mask0 ends as
        // 0xFFFFFFF6 (-1 with bits 0x1 and 0x8 cleared), so only id and name use parsed values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value, including any nested object or array, are both
                    // skipped, so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here ends parsing with the JsonDataException built by
                    // Util.unexpectedNull, which names the property id, the key book_id and the
                    // reader's path; every non-nullable field below follows the same rule.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "book_id", reader)
                    // Clearing bit 0 tells the constructor to keep the parsed value; a later
                    // duplicate book_id overwrites id and clears an already cleared bit, which
                    // changes nothing.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                        "section_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "book_name", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName", "author_name", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "book_label", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
                        "book_intro", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                        "book_tags", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime", "book_update", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount", "book_words", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "book_status", reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "class_name", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voteNumber", "vote_number", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readNumber", "read_num", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    userNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNum",
                        "user_num", reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText", "badge_text", reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    evaluation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "evaluation", "evaluation", reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    // There is no null check here. A present book_cover set to null still clears
                    // bit 23, so null reaches the constructor instead of the declared default;
                    // only a missing key yields the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                        "book_score", reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTag",
                        "book_addon_icon", reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "book_create_time", reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "copyright", "copyright", reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    isOriginal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOriginal", "isOriginal", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ageClass", "age_class", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    // Same as cover: an explicit null for author_info is passed through as null
                    // and clears bit 30.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    limitEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limitEndTime", "limit_end_time", reader)
                    // In Kotlin, 0x80000000 exceeds Int.MAX_VALUE and is therefore a Long literal.
                    // toInt() turns it into Int.MIN_VALUE, the sign bit, so inv() yields
                    // 0x7FFFFFFF and clears bit 31 of the Int mask.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
            }
        }
        // Next, the constructor taking the 32 property types plus an Int mask and a marker is
        // looked up once and cached in constructorRef. newInstance receives the locals in
        // declaration order, then mask0, then null for the marker. The argument order must match
        // the parameter list exactly, since a shift would hand values to the wrong properties or
        // fail on a type mismatch.
        reader.endObject()
        // Unset parameters are filled in by the synthetic default-arguments constructor
        return (constructorRef ?: BookModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
            Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Long::class.java, Int::class.java, Int::class.java, String::class.java,
            Int::class.java, Int::class.java, String::class.java, String::class.java, Boolean::class.java, Int::class.java,
            Int::class.java, Int::class.java, String::class.java, String::class.java, ImageModel::class.java, Float::class.java, String::class.java,
            Long::class.java, String::class.java, Int::class.java, String::class.java, AuthorModel::class.java,
            Long::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
                id,
                sectionId,
                userId,
                name,
                authorName,
                label,
                intro,
                shortIntro,
                tags,
                updateTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                className,
                subclassName,
                wholeSubscribe,
                voteNumber,
                readNumber,
                userNum,
                badgeText,
                evaluation,
                cover,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass,
                author,
                limitEndTime,
                mask0,
                null
            )
    }

    /**
     * Emits all 32 keys on every call, in the same order as options, reading each from its
     * matching property with the same key mapping as fromJson; for example, bookTag goes out as
     * book_addon_icon and author as author_info.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        // A null model is rejected here rather than written as JSON null; callers that want null
        // output must wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Unlike fromJson, nothing is skipped or defaulted: default values are written like any
        // other value, so a round trip turns absent keys into explicit ones.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("user_num")
        intAdapter.toJson(writer, value.userNum)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value.author)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value.limitEndTime)
        // Closes the object opened above; beginObject and endObject must stay paired or the writer
        // throws.
        writer.endObject()
    }
}
