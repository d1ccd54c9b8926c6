/*
 * Converts CommentModel to and from JSON for Moshi. fromJson walks the object and matches each
 * name against a fixed options table. It decodes the value with a delegate adapter for that type
 * and clears one bit of a mask for each key it finds. It then builds the result through
 * CommentModel's defaults constructor, which gives every parameter still flagged in the mask its
 * declared default. toJson writes every property back under the same keys and in the same order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {
    /**
     * Caches the reflected defaults constructor; it is filled on the first fromJson call. If two
     * threads decode at the same time before it is set, each may look the constructor up and store
     * it, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * The order here is load-bearing: selectName returns a key's position in this list, and both
     * the when branches and the mask bits use that same index. For example, "comment_timeseconds"
     * is index 9 and clears bit 9, so adding or reordering a key means updating the branches and
     * masks too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id",
        "comment_type", "comment_target", "comment_top", "comment_good", "parent_id",
        "user_id", "comment_title", "comment_content", "comment_timeseconds", "comment_time",
        "comment_sender", "vote_num", "is_vote", "user_nick", "user_avatar", "is_vip",
        "is_author", "discount_vip", "chapter", "reply", "books", "user_vip_level",
        "user_vip_type")

    /**
     * A single Int delegate serves every Int property; the name passed here is just the first
     * property that needs it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "commentId")

    /**
     * Shared by every String property. A JSON null for any of them gets past this delegate and is
     * rejected afterwards in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "commentTitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVip")

    /**
     * This is a nullable delegate, so an explicit JSON null for "chapter" is accepted and stored
     * as null.
     */
    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> =
        moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")

    /**
     * Each reply element is decoded by the CommentModel adapter that this Moshi instance supplies,
     * so nesting goes as deep as the JSON does.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java),
            emptySet(), "replay")

    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> =
        moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    /**
     * Reads one JSON object and skips unknown keys. A JSON null for a non-nullable property
     * throws. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CommentModel? {
        // These starting values only count for keys that are present. For an absent key the mask
        // bit stays set and the constructor uses the declared default instead, so the null Strings
        // below never reach the result.
        var commentId: Int? = 0
        var type: Int? = 0
        var target: Int? = 0
        var top: Int? = 0
        var good: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var sender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var reply: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        var userVipLevel: Int? = 0
        var userVipType: Int? = 0
        // All bits start set, meaning "use the default", and each recognised key clears its own
        // bit. Example: a body with only comment_id and user_id leaves -1 and ~1 and ~64 =
        // 0xffffffbe. Every parameter except those two then takes its default, and bits above 23
        // match no parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name missing from options, otherwise the key's index.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first so the reader moves past both the name and its
                    // value.
                    reader.skipValue()
                }
                0 -> {
                    commentId = this.intAdapter.fromJson(reader)
                    // The delegate returns null for a JSON null. This property is non-nullable, so
                    // it throws a JsonDataException naming both the property and the key rather
                    // than falling back to the default.
                    if (commentId == null) {
                        throw Util.unexpectedNull("commentId", "comment_id",
                            reader)
                    }
                    // 0xfffffffe is ~1 and clears bit 0 for index 0; each branch below clears bit
                    // n for key index n.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = this.intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "comment_type",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    target = this.intAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "comment_target",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    top = this.intAdapter.fromJson(reader)
                    if (top == null) {
                        throw Util.unexpectedNull("top", "comment_top", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    good = this.intAdapter.fromJson(reader)
                    if (good == null) {
                        throw Util.unexpectedNull("good", "comment_good",
                            reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parentId = this.intAdapter.fromJson(reader)
                    if (parentId == null) {
                        throw Util.unexpectedNull("parentId", "parent_id",
                            reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = this.intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    commentTitle = this.stringAdapter.fromJson(reader)
                    if (commentTitle == null) {
                        throw Util.unexpectedNull("commentTitle",
                            "comment_title", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentContent = this.stringAdapter.fromJson(reader)
                    if (commentContent == null) {
                        throw Util.unexpectedNull("commentContent",
                            "comment_content", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    commentTimeSeconds = this.intAdapter.fromJson(reader)
                    if (commentTimeSeconds == null) {
                        throw Util.unexpectedNull("commentTimeSeconds",
                            "comment_timeseconds", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    commentTime = this.stringAdapter.fromJson(reader)
                    if (commentTime == null) {
                        throw Util.unexpectedNull("commentTime", "comment_time",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    sender = this.intAdapter.fromJson(reader)
                    if (sender == null) {
                        throw Util.unexpectedNull("sender", "comment_sender",
                            reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    voteNum = this.intAdapter.fromJson(reader)
                    if (voteNum == null) {
                        throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    isVote = this.intAdapter.fromJson(reader)
                    if (isVote == null) {
                        throw Util.unexpectedNull("isVote", "is_vote", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    userNick = this.stringAdapter.fromJson(reader)
                    if (userNick == null) {
                        throw Util.unexpectedNull("userNick", "user_nick", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    userAvatar = this.stringAdapter.fromJson(reader)
                    if (userAvatar == null) {
                        throw Util.unexpectedNull("userAvatar", "user_avatar",
                            reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isVip = this.booleanAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isVip", "is_vip", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isAuthor = this.booleanAdapter.fromJson(reader)
                    if (isAuthor == null) {
                        throw Util.unexpectedNull("isAuthor", "is_author",
                            reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    discountVip = this.booleanAdapter.fromJson(reader)
                    if (discountVip == null) {
                        throw Util.unexpectedNull("discountVip", "discount_vip",
                            reader)
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // There is no null check here: chapter, reply and books accept a JSON null. A
                    // present "reply": null also clears bit 20, so replay ends up null rather than
                    // the empty-list default it gets when the key is absent.
                    chapter = this.nullableCommentChapterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    reply = this.nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    commentBook = this.nullableCommentBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    userVipLevel = this.intAdapter.fromJson(reader)
                    if (userVipLevel == null) {
                        throw Util.unexpectedNull("userVipLevel",
                            "user_vip_level", reader)
                    }
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    userVipType = this.intAdapter.fromJson(reader)
                    if (userVipType == null) {
                        throw Util.unexpectedNull("userVipType",
                            "user_vip_type", reader)
                    }
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }
        reader.endObject()
        // This lookup must match Kotlin's synthetic defaults constructor: the 24 properties in
        // declaration order, then an Int mask, then the default-constructor marker type. If
        // CommentModel's parameters change, this list and the newInstance arguments must change
        // with them, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CommentModel> = this.constructorRef ?:
            CommentModel::class.java.getDeclaredConstructor(Int::class.java,
                Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, String::class.java, String::class.java,
                Int::class.java, String::class.java, Int::class.java, Int::class.java,
                Int::class.java, String::class.java, String::class.java, Boolean::class.java,
                Boolean::class.java, Boolean::class.java, CommentChapterModel::class.java,
                List::class.java, CommentBookModel::class.java, Int::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so later calls skip the reflection.
                    this.constructorRef = it }
        // Arguments follow the lookup's order. mask0 tells the constructor which values to replace
        // with defaults, and the marker slot is passed as null.
        return localConstructor.newInstance(
            commentId,
            type,
            target,
            top,
            good,
            parentId,
            userId,
            commentTitle,
            commentContent,
            commentTimeSeconds,
            commentTime,
            sender,
            voteNum,
            isVote,
            userNick,
            userAvatar,
            isVip,
            isAuthor,
            discountVip,
            chapter,
            reply,
            commentBook,
            userVipLevel,
            userVipType,
            mask0,
            null
        )
    }

    /**
     * Writes all 24 keys in a fixed order and writes defaults as well. An object that is decoded
     * and then encoded therefore gains the keys that were missing from its input.
     */
    override fun toJson(writer: JsonWriter, value: CommentModel?) {
        // This adapter never writes a null itself; a nullable CommentModel needs the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        this.intAdapter.toJson(writer, value.commentId)
        writer.name("comment_type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("comment_target")
        this.intAdapter.toJson(writer, value.target)
        writer.name("comment_top")
        this.intAdapter.toJson(writer, value.top)
        writer.name("comment_good")
        this.intAdapter.toJson(writer, value.good)
        writer.name("parent_id")
        this.intAdapter.toJson(writer, value.parentId)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)
        writer.name("comment_title")
        this.stringAdapter.toJson(writer, value.commentTitle)
        writer.name("comment_content")
        this.stringAdapter.toJson(writer, value.commentContent)
        writer.name("comment_timeseconds")
        this.intAdapter.toJson(writer, value.commentTimeSeconds)
        writer.name("comment_time")
        this.stringAdapter.toJson(writer, value.commentTime)
        writer.name("comment_sender")
        this.intAdapter.toJson(writer, value.sender)
        writer.name("vote_num")
        this.intAdapter.toJson(writer, value.voteNum)
        writer.name("is_vote")
        this.intAdapter.toJson(writer, value.isVote)
        writer.name("user_nick")
        this.stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        this.stringAdapter.toJson(writer, value.userAvatar)
        writer.name("is_vip")
        this.booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_author")
        this.booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("discount_vip")
        this.booleanAdapter.toJson(writer, value.discountVip)
        // A null chapter, reply or books value goes through its nullable delegate. Whether the key
        // then appears depends on the writer's serializeNulls setting.
        writer.name("chapter")
        this.nullableCommentChapterModelAdapter.toJson(writer, value.chapter)
        writer.name("reply")
        // replay is written under "reply", matching index 20 on the read side.
        this.nullableListOfCommentModelAdapter.toJson(writer, value.replay)
        writer.name("books")
        this.nullableCommentBookModelAdapter.toJson(writer, value.commentBook)
        writer.name("user_vip_level")
        this.intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        this.intAdapter.toJson(writer, value.userVipType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 is the exact length of "GeneratedJsonAdapter(CommentModel)", so the
        // builder never needs to grow.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("CommentModel").append(')')
        return sb.toString()
    }
}
