/*
 * Converts UserFeedModel to and from JSON with Moshi. Reading walks the object key by key and
 * matches each name against a fixed option list. The index of the match picks both the field to
 * set and the mask bit to clear. At the end, one reflective constructor call builds the model, and
 * the mask tells it which parameters to fill from their declared defaults. Writing emits all
 * twelve keys from the model's properties in a fixed order. The delegate adapters are resolved
 * once from the Moshi passed in, and the constructor is looked up on the first read and then
 * cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFeedModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserFeedModel>() {

    /**
     * The position of each name is what selectName returns, and it must match both the when branch
     * and the mask bit that branch clears; reordering this list without changing both would store
     * values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "feed_id",
        "user_id",
        "user_nick",
        "user_avatar",
        "feed_content",
        "feed_pubtime",
        "feed_timeseconds",
        "feed_type",
        "feed_type_content",
        "feed_images",
        "reply_num",
        "has_new_reply"
    )

    /**
     * One Int adapter serves feed_id, user_id, feed_type and reply_num; the last argument is only
     * a name Moshi uses in error reports.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "feedId")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "userNick")

    private val longAdapter =
        moshi.adapter<Long>(Long::class.java, emptySet(), "feedTimeSeconds")

    private val listOfStringAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "feedImages"
        )

    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasNewReply")

    override fun fromJson(reader: JsonReader): UserFeedModel {
        reader.beginObject()
        // These starting values are placeholders: a parameter whose mask bit is still set is
        // replaced by its declared default, so these 0s and nulls never reach the model.
        var feedId: Int? = 0
        var userId: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // All 32 bits are set; bit i stands for option i and means the key has not been seen yet,
        // so its default applies.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with a JsonDataException naming both the property
                    // and the key; if a key is repeated, the later value overwrites the earlier
                    // one.
                    feedId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedId", "feed_id", reader)

                    // Clears bit 0. For example, if only feed_id and user_nick arrive, bits 0 and
                    // 2 are cleared and mask ends as 0xfffffffa, so the other ten parameters take
                    // their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNick", "user_nick", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedContent", "feed_content", reader)

                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedPubtime", "feed_pubtime", reader)

                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "feedTimeSeconds",
                            "feed_timeseconds",
                            reader
                        )

                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedType", "feed_type", reader)

                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "feedTypeContent",
                            "feed_type_content",
                            reader
                        )

                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedImages", "feed_images", reader)

                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyNum", "reply_num", reader)

                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasNewReply", "has_new_reply", reader)

                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameters are the twelve property types plus an Int for the mask and a
        // DefaultConstructorMarker slot, which is the form Kotlin uses for constructors with
        // default arguments; the lookup result is stored in constructorRef.
        val constructorRef = this.constructorRef ?: UserFeedModel::class.java
            .getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                Int::class.java,
                String::class.java,
                List::class.java,
                Int::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments must follow declaration order, with the mask second to last and null for the
        // marker.
        return constructorRef.newInstance(
            feedId,
            userId,
            userNick,
            userAvatar,
            feedContent,
            feedPubtime,
            feedTimeSeconds,
            feedType,
            feedTypeContent,
            feedImages,
            replyNum,
            hasNewReply,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Volatile, so a constructor stored by one thread is seen by the others; two threads reading
     * at the same moment may both look it up, and each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun toJson(writer: JsonWriter, model: UserFeedModel?) {
        // This adapter does not accept a null model; callers must wrap it with nullSafe() to write
        // nulls.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, defaults included, so the output always has the same
        // twelve keys in this order.
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, model.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, model.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, model.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, model.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, model.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, model.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, model.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, model.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, model.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, model.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, model.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, model.hasNewReply)
        writer.endObject()
    }

    /**
     * This is only a label for logging and debugging and plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UserFeedModel"})"
    }
}
