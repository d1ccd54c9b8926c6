/*
 * Converts DialogEventModel to and from JSON for Moshi. fromJson matches each key against a fixed
 * option table and reads ints and strings through two shared delegate adapters. It records in a
 * bitmask which of the nine properties arrived, then builds the object through the model's
 * synthetic defaults constructor, which is looked up once and cached. Absent keys therefore take
 * the defaults declared on the model. toJson writes all nine keys back in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogEventModel>() {
    /**
     * The index order sets the when branches below: selectName returns 0 for prize_id up to 8 for
     * img, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prize_id", "prize_name", "prize_condition", "reward_value", "valid_day", "prize_status", "desc",
        "event_id", "img"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "prizeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prizeName")

    /**
     * Filled on the first fromJson call and reused afterwards; volatile so a reference stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DialogEventModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DialogEventModel {
        // All five int locals start at 0; for an unread key the value passed is ignored and the
        // declared default is used instead.
        var prizeId: Int? = 0
        var rewardValue: Int? = prizeId
        var validDay: Int? = rewardValue
        var prizeStatus: Int? = validDay
        var eventId: Int? = prizeStatus
        reader.beginObject()
        // Each cleared bit marks a property that was read; the others take their default values.
        var mask0 = -1
        var prizeName: String? = null
        var prizeCondition: String? = null
        var desc: String? = null
        var img: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws with the property name and JSON key rather than
                    // falling back to the default; a repeated key is read again and its last value
                    // wins.
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)
                    // Option n clears bit n, for example 0xfffffffe clears bit 0 and 0xfffffeff
                    // clears bit 8 for img. A body holding only prize_id and img leaves mask0 at
                    // 0xfffffefe, so the other seven properties take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    prizeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    prizeCondition = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeCondition", "prize_condition", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    validDay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    prizeStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    img = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed with their values, so the reader is positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nine property types in declaration order, followed by the int mask and the marker
        // type, select Kotlin's synthetic defaults constructor.
        val localConstructor: Constructor<DialogEventModel> = this.constructorRef
            ?: DialogEventModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The marker argument is null; each set bit in mask0 makes the constructor ignore the
        // passed argument.
        return localConstructor.newInstance(
            prizeId, prizeName, prizeCondition, rewardValue, validDay, prizeStatus, desc, eventId, img,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: DialogEventModel?) {
        // Writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("prize_condition")
        stringAdapter.toJson(writer, value.prizeCondition)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }
}
