/*
 * Converts BenefitsCardModel to and from JSON for Moshi. fromJson matches each key against a fixed
 * option list, reads the value with one of three shared primitive adapters, and clears a bit in a
 * mask for each key found. It then builds the object through the data class's synthetic defaults
 * constructor, which fills every property whose bit is still set with its declared default. toJson
 * writes all nineteen properties back under the same keys. The reflective constructor is looked up
 * on the first fromJson call and cached in a volatile field for later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only to obtain the Int, String and Boolean adapters at construction;
 * apart from the cached constructor it keeps no state between calls.
 */
class BenefitsCardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitsCardModel>() {

    /**
     * Key order here is the contract for fromJson: selectName returns the position of the matched
     * key, so user_id is 0 and isExpire is 18, and each when branch and mask bit must follow this
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
        "start_time", "expiry_time", "status", "id", "prize_type", "prize_name", "reward_value",
        "valid_day", "reward_title", "prize_status", "desc", "img", "url", "title", "short_title",
        "action_name", "action", "isExpire")

    /**
     * One Int adapter serves all nine Int properties; the trailing name is only a label handed to
     * Moshi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "userId")

    /**
     * Likewise shared by all nine String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "prizeName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isExpire")

    /**
     * Caches the reflective constructor; volatile so a value stored by one thread is seen by
     * others, and concurrent first calls may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    /**
     * Reads one JSON object; a key given as JSON null throws through Util.unexpectedNull naming
     * both the property and the key, while a missing key leaves its property at the declared
     * default.
     */
    override fun fromJson(reader: JsonReader): BenefitsCardModel {
        // These starting values are placeholders: when a key is absent its mask bit stays set and
        // the constructor ignores the argument in favor of the default.
        var userId: Int? = 0

        var startTime: Int? = 0

        var expiryTime: Int? = 0

        var status: Int? = 0

        var prizeId: Int? = 0

        var prizeType: Int? = 0

        var prizeName: String? = null

        var rewardValue: Int? = 0

        var validDay: Int? = 0

        var rewardTitle: String? = null

        var prizeStatus: Int? = 0

        var desc: String? = null

        var img: String? = null

        var url: String? = null

        var title: String? = null

        var shortTitle: String? = null

        var actionName: String? = null

        var action: String? = null

        var isExpire: Boolean? = false

        // Bit i stands for option i; all 32 bits start set and each key that is read clears its
        // own bit. Example: an object with only user_id and status clears bits 0 and 3, leaving -1
        // - 1 - 8 = -10.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are dropped together with their values, so extra fields in
                    // the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice the later value wins; clearing a bit that is already
                    // cleared changes nothing.
                    userId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    startTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startTime", "start_time", reader)

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    expiryTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizeId", "id", reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    prizeType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizeType", "prize_type", reader)

                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    prizeName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)

                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    rewardValue = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)

                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    validDay = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validDay", "valid_day", reader)

                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    rewardTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rewardTitle", "reward_title", reader)

                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    prizeStatus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)

                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("desc", "desc", reader)

                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    img = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("img", "img", reader)

                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)

                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    // The key short_title feeds the shortDesc property, which is why the error
                    // names shortDesc.
                    shortTitle = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shortDesc", "short_title", reader)

                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    // Likewise action_name feeds buttonText.
                    actionName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonText", "action_name", reader)

                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    action = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("action", "action", reader)

                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    isExpire = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isExpire", "isExpire", reader)

                    // 0x00040000 is bit 18, the last of the nineteen properties.
                    mask0 = mask0 and 0x00040000.inv()
                }
            }
        }
        reader.endObject()
        // Lazy lookup of the synthetic constructor that takes the nineteen property values, then
        // the Int mask, then a DefaultConstructorMarker slot; the parameter types must match the
        // data class's declaration order exactly or getDeclaredConstructor throws
        // NoSuchMethodException.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = BenefitsCardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        // The final null fills the marker slot; argument order must match the parameter list
        // above.
        return constructor.newInstance(userId, startTime, expiryTime, status, prizeId, prizeType,
                prizeName, rewardValue, validDay, rewardTitle, prizeStatus, desc, img, url, title,
                shortTitle, actionName, action, isExpire, mask0, null)
    }

    /**
     * Writes every property under its key in a fixed order, including ones still at their
     * defaults, so the output always has all nineteen keys.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        if (value == null) {
            // This adapter rejects null values; nullable use needs the nullSafe() wrapper named in
            // the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_type")
        intAdapter.toJson(writer, value.prizeType)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("reward_title")
        stringAdapter.toJson(writer, value.rewardTitle)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("short_title")
        stringAdapter.toJson(writer, value.shortDesc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("isExpire")
        booleanAdapter.toJson(writer, value.isExpire)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
        // 17 for BenefitsCardModel and 1 for the closing parenthesis.
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("BenefitsCardModel").append(')')
        }.toString()
    }
}
