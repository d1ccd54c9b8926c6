/*
 * Converts JSON objects to and from BookModel with Moshi. On read, each member name is matched
 * against a fixed table of 32 names, and its value goes to a delegate adapter for that property's
 * type. A bitmask records which properties were present. BookModel's Kotlin defaults constructor
 * is then called by reflection, so properties missing from the JSON take their declared defaults.
 * On write, all 32 properties are written in the same fixed order. The reflective constructor is
 * looked up once and cached in a volatile field that all calls share.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * All delegate adapters are fetched from the given Moshi when the adapter is built, so each
 * property type must be resolvable at construction time. One instance can then serve any number of
 * reads and writes.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * selectName returns a name's index in this list, and fromJson uses that index both as its
     * branch number and as the bit it clears in the mask. Reordering these names would misroute
     * values. Exactly 32 names fill the 32 bits of one Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
            "user_id", "book_name", "author_name", "book_label", "book_intro", "book_short_intro",
            "book_tags", "book_update", "book_chapters", "last_chapter_id", "last_chapter_title",
            "book_words", "book_status", "class_name", "subclass_name", "whole_subscribe",
            "vote_number", "read_num", "user_num", "badge_text", "evaluation",
            "book_cover", "book_score", "book_addon_icon", "book_create_time", "copyright",
            "isOriginal", "age_class", "author_info", "limit_end_time")

    /**
     * One adapter serves every Int property for both reading and writing. The trailing name
     * argument only labels the lookup and does not tie the adapter to one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This is a non-null String adapter. A JSON null read through it yields null, which each
     * String branch in fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "updateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "wholeSubscribe")

    /**
     * The cover and author properties are the only ones read through nullable adapters, so only
     * they accept a JSON null without failing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
            "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "score")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(AuthorModel::class.java, emptySet(),
            "author")

    /**
     * Holds BookModel's defaults constructor after the first successful lookup. Volatile makes a
     * cached value stored by one thread visible to the others. Two threads racing on the first
     * call may both look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Each local starts at a placeholder value. When a property's mask bit is still set, the
     * defaults constructor ignores the passed placeholder and uses the property's default instead,
     * so these zeros and nulls never reach the model for absent properties.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        var id: Int = 0
        var sectionId: Int = 0
        var userId: Int = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long = 0
        var chapterCount: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var wordCount: Int = 0
        var status: Int = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean = false
        var voteNumber: Int = 0
        var readNumber: Int = 0
        var userNum: Int = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float = 0.toFloat()
        var bookTag: String? = null
        var createTime: Long = 0
        var copyright: String? = null
        var isOriginal: Int = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var limitEndTime: Long = 0
        // Each bit still set marks a property left to the constructor's default value.
        var mask0 = -1
        // Throws if the next token is not the start of an object. This is also where an empty body
        // or a top-level array fails.
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options gives -1, and every known name gives 0 to 31.
            when (reader.selectName(options)) {
                0 -> {
                    // For a non-null property, a JSON null makes the delegate return null.
                    // unexpectedNull then throws a JsonDataException naming the Kotlin property,
                    // the JSON name and the reader's path.
                    id = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("id", "book_id",
                            reader)
                    // Clears bit 0 and leaves the rest set. Starting from -1 (0xffffffff), reading
                    // book_id gives 0xfffffffe. Reading book_name as well clears bit 3, giving
                    // 0xfffffff6.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("sectionId", "section_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    userId = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("userId", "user_id",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    name = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("name", "book_name",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    authorName = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("authorName", "author_name",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    label = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("label", "book_label",
                            reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    intro = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("intro", "book_intro",
                            reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    shortIntro = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("shortIntro", "book_short_intro",
                            reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    tags = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("tags", "book_tags",
                            reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                // The book_update value is read as a Long, so JSON numbers beyond the Int range
                // are accepted here but would fail the Int properties.
                9 -> {
                    updateTime = longAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("updateTime", "book_update",
                            reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    chapterCount = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("chapterCount", "book_chapters",
                            reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    lastChapterId = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id",
                            reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("lastChapterTitle",
                            "last_chapter_title", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    wordCount = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("wordCount", "book_words",
                            reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    status = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("status", "book_status",
                            reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    className = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("className", "class_name",
                            reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    subclassName = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("subclassName", "subclass_name",
                            reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    // Only a JSON boolean is accepted here; a number such as 0 or 1 makes the
                    // delegate throw.
                    wholeSubscribe = booleanAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("wholeSubscribe",
                            "whole_subscribe", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    voteNumber = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("voteNumber", "vote_number",
                            reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    readNumber = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("readNumber", "read_num",
                            reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    userNum = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("userNum", "user_num",
                            reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    badgeText = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("badgeText", "badge_text",
                            reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    evaluation = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("evaluation", "evaluation",
                            reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    // An explicit JSON null is stored and still clears bit 23, so it replaces any
                    // default. Only a missing book_cover key leaves the default in place.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    // The value is read as a Float, so the score may lose precision compared with
                    // the JSON number.
                    score = floatAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("score", "book_score",
                            reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    bookTag = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("bookTag", "book_addon_icon",
                            reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    createTime = longAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("createTime", "book_create_time",
                            reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    copyright = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("copyright", "copyright",
                            reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    isOriginal = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("isOriginal", "isOriginal",
                            reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    ageClass = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("ageClass", "age_class",
                            reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    // Like cover, an explicit null here clears bit 30 and overrides the default
                    // author.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    limitEndTime = longAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("limitEndTime", "limit_end_time",
                            reader)
                    // This mask already fits in an Int, so it needs no toInt. When all 32 names
                    // appear, every bit is cleared, the mask ends at 0, and no defaults are used.
                    mask0 = mask0 and 0x7fffffff
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader moves past the name and
                    // then the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // If a name appears twice, the later value wins, because its branch simply assigns again
        // and clears a bit that is already clear.
        reader.endObject()
        // The parameter list must mirror BookModel's constructor exactly: 32 property types, then
        // an Int mask, then DefaultConstructorMarker. Primitives use javaPrimitiveType and object
        // types use java, and any mismatch makes the lookup throw NoSuchMethodException. The
        // lookup result is stored in constructorRef so later calls skip reflection.
        val localConstructor: Constructor<BookModel> = this.constructorRef
                ?: BookModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        ImageModel::class.java,
                        Float::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        AuthorModel::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The argument order must match the parameter list above. The mask is passed so each
        // still-set bit selects that property's default, and null fills the marker slot. For
        // example, JSON without book_score leaves bit 24 set, so score takes BookModel's default
        // rather than the placeholder zero. Exceptions thrown inside the constructor arrive
        // wrapped by reflection.
        return localConstructor.newInstance(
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
     * Unlike fromJson, this writes every property, including ones that equal their defaults. The
     * names and order match the options table, so output read back through fromJson clears every
     * mask bit.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        // A null model is rejected outright. Wrapping this adapter with nullSafe is the way to
        // write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // The Boolean is written as a JSON true or false, the only form fromJson accepts back.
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
        // The cover may be null. Whatever the nullable delegate and the writer emit for it is read
        // back as a null cover rather than a default.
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
        // Like cover, a null author is passed to the nullable delegate unchanged.
        nullableAuthorModelAdapter.toJson(writer, value.author)

        writer.name("limit_end_time")
        longAdapter.toJson(writer, value.limitEndTime)

        writer.endObject()
    }

    /**
     * Gives a label that identifies this adapter and its target type in debug output and error
     * messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BookModel" + ")"
    }
}
