/*
 * Converts JSON objects to ExchangeCashLogDetailModel instances and back with Moshi. fromJson
 * matches each key by its index in options and reads the values through one shared Int adapter and
 * one shared String adapter. It records in a bitmask which keys it saw, then calls the model's
 * synthetic default-arguments constructor, found by reflection once and cached, so absent keys get
 * their Kotlin defaults. toJson writes all ten properties in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeCashLogDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeCashLogDetailModel>() {
    /**
     * Order matters: selectName returns the matched key's position in this list (cash is 3) or -1
     * for keys not listed, and the when branches in fromJson depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "channel",
        "cash", "timeline", "complete_time", "status", "status_text", "type_text", "channel_text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "statusText")

    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogDetailModel>? = null

    /**
     * 48 is the exact length of the result: 21 characters for the prefix, 26 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ExchangeCashLogDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeCashLogDetailModel {
        // Read once so that the null check and the call below use the same reference.
        var localConstructorRef = constructorRef
        var id: Int = 0
        var userId: Int = 0
        var channel: Int = 0
        var cash: Int = 0
        var timeline: Int = 0
        var completeTime: Int = 0
        var status: Int = 0
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // Every bit starts set, and each key read clears its own bit, from id at bit 0 to
        // channelText at bit 9. With only id and cash present, the mask ends as 0xFFFFFFF6, so the
        // other eight properties take their defaults and the placeholder values above are ignored.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // A repeated key overwrites the earlier value; clearing the same bit again
                    // changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                    }
                1 ->
                    {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                    }
                2 ->
                    {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel", reader)
                    mask = mask and 0xfffffffb.toInt()
                    }
                3 ->
                    {
                    cash =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cash", "cash",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                    }
                4 ->
                    {
                    timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline",
                            "timeline", reader)
                    mask = mask and 0xffffffef.toInt()
                    }
                5 ->
                    {
                    completeTime = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("completeTime", "complete_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                    }
                6 ->
                    {
                    status =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                    mask = mask and 0xffffffbf.toInt()
                    }
                7 ->
                    {
                    // An explicit JSON null throws here instead of giving the empty-string
                    // default, which only a missing key gets.
                    statusText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("statusText", "status_text", reader)
                    mask = mask and 0xffffff7f.toInt()
                    }
                8 ->
                    {
                    typeText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("typeText", "type_text", reader)
                    mask = mask and 0xfffffeff.toInt()
                    }
                9 ->
                    {
                    channelText = stringAdapter.fromJson(reader) ?: throw 
                            Util.unexpectedNull("channelText", "channel_text", reader)
                    mask = mask and 0xfffffdff.toInt()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, nested objects or arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This signature, the ten properties plus an Int mask and a DefaultConstructorMarker, is
        // the constructor Kotlin generates for default arguments; the marker argument is passed as
        // null.
        return if (localConstructorRef == null) {
            ExchangeCashLogDetailModel::class.java.getDeclaredConstructor(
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
     * All ten properties are written, defaults included, so reading the output back clears bits 0
     * to 9 and mask becomes 0xFFFFFC00.
     */
    override fun toJson(writer: JsonWriter, value: ExchangeCashLogDetailModel?) {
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
