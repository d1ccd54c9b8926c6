/*
 * Converts between snake_case JSON objects and ProofreadInfoModel with Moshi. fromJson reads keys
 * in any order into locals and clears one mask bit for each key it sees. It then builds the model
 * through the Kotlin default-argument constructor, so absent keys take their declared defaults.
 * That constructor is found by reflection on first use and cached in constructorRef. toJson writes
 * all nine keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProofreadInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadInfoModel>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * follow the same order.
     */
    private val options =
        JsonReader.Options.of(
            "create_time",
            "id",
            "is_vote",
            "proofread_content",
            "status",
            "user_avatar",
            "user_id",
            "user_nick",
            "vote_num",
        )

    /**
     * Each adapter serves every field of its type; the name argument labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "createTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "proofreadContent")

    /**
     * Cached on the first fromJson call; if two threads race, both find the same constructor, so
     * either write leaves the same value.
     */
    @Volatile
    private var constructorRef: Constructor<ProofreadInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProofreadInfoModel)"

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        // Locals are placeholders: for an absent key the value passed stays 0 or null, and the
        // still-set mask bit tells the constructor to use the default instead.
        var createTime = 0
        var id = 0
        var isVote = 0
        var proofreadContent: String? = null
        var status = 0
        var userAvatar: String? = null
        var userId = 0
        var userNick: String? = null
        var voteNum = 0
        // A cleared bit marks a field read from JSON; set bits let the constructor apply defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For unknown keys, skipName drops the key and skipValue drops the whole
                    // value, nested objects included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws JsonDataException naming the property and the
                    // key; only an absent key falls back to a default.
                    createTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                    // Example: with only create_time and status present, mask goes -1, 0xfffffffe,
                    // 0xffffffee, leaving bits 1-3 and 5-8 set.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    isVote = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVote", "is_vote", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("proofreadContent", "proofread_content", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    voteNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            // Lookup is by parameter types: the nine property types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin adds for default arguments; no match throws
            // NoSuchMethodException.
            ctor =
                ProofreadInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = ctor
        }

        // Arguments are positional and must match the lookup order; the trailing null fills the
        // marker slot.
        return ctor.newInstance(
            createTime,
            id,
            isVote,
            proofreadContent,
            status,
            userAvatar,
            userId,
            userNick,
            voteNum,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProofreadInfoModel?,
    ) {
        // A null model throws rather than being written as JSON null; wrapping with nullSafe()
        // handles nulls.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create_time")
        intAdapter.toJson(writer, value.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.endObject()
    }
}
