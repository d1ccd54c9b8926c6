/*
 * Reads and writes ExchangeCashLogModel as a JSON object with Moshi. During fromJson, each
 * recognised key is dispatched by its options index to the shared Int or String adapter, and its
 * bit is cleared in a mask. Unrecognised keys are skipped. The collected values and the mask then
 * go to the model's default-arguments constructor, which is resolved reflectively on first use and
 * kept in constructorRef. toJson writes the same keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeCashLogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * Position in this list is the number selectName hands to the when in fromJson, for example 6
     * for status; a name not listed yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "channel",
        "cash", "timeline", "complete_time", "status", "status_text", "type_text", "channel_text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "statusText")

    /**
     * Holds the reflective constructor after the first parse; volatile so a value set by one
     * thread is seen by others, and a lost race only costs a second lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    /**
     * Capacity 42 fits the result exactly: 21 prefix characters, 20 for ExchangeCashLogModel and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ExchangeCashLogModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // Captured into a local once, so both branches of the return below test and use one
        // reference.
        var localConstructorRef = constructorRef
        var id: Int = 0
        var userId: Int = 0
        var channel: Int = 0
        var cash: Int = 0
        var timeline: Int = 0
        var completeTime: Int = 0
        var status: Int = 0
        // Null is only a placeholder: when a text key never arrives, its mask bit stays set and
        // the constructor substitutes the empty string.
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // Bits 0 to 9 track id through channelText, and a set bit tells the constructor to use
        // that parameter's default. For example, when only status and status_text are present,
        // bits 6 and 7 are cleared, giving 0xFFFFFF3F.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Reading a JSON null for a numeric key throws through Util.unexpectedNull,
                    // naming both the property and the JSON key, instead of leaving 0.
                    id = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    channel = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("channel", "channel", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cash", "cash",
                        reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timeline", "timeline", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    completeTime = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("completeTime", "complete_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("statusText", "status_text", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("typeText", "type_text", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("channelText", "channel_text", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown value whatever its nesting, keeping the reader aligned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (localConstructorRef == null) {
            // Looked up only while the cache is empty; the trailing Int and
            // DefaultConstructorMarker parameters belong to the constructor Kotlin emits for
            // default arguments and receive mask and null below.
            ExchangeCashLogModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        } else {
            localConstructorRef
        }.newInstance(
            id,
            userId,
            channel,
            cash,
            timeline,
            completeTime,
            status,
            statusText,
            typeText,
            channelText,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Emits the ten keys in options order with every current value, so a round trip through
     * fromJson sets all properties explicitly. A null model throws NullPointerException, and
     * nullSafe() is needed to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        writer.name("cash")
        intAdapter.toJson(writer, value.cash)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("complete_time")
        intAdapter.toJson(writer, value.completeTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value.statusText)
        writer.name("type_text")
        stringAdapter.toJson(writer, value.typeText)
        writer.name("channel_text")
        stringAdapter.toJson(writer, value.channelText)
        writer.endObject()
    }
}
