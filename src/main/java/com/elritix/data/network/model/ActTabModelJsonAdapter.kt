/*
 * Reads and writes ActTabModel as a JSON object, storing actType under the key event_type and the
 * two times under start_time and end_time. fromJson decodes each known key with a shared String or
 * Long adapter, ignores unknown keys and records which keys it saw in a bit mask. That mask goes
 * to the model's defaults-aware constructor, looked up once and cached, so absent keys fall back
 * to the declared defaults of empty text and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ActTabModel]
 */
@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class ActTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActTabModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "event_type", "name", "start_time",
        "end_time"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    /**
     * Times are read as Long, so values past the Int range still fit; one adapter serves both
     * startTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "startTime"
    )
    /**
     * Set on the first fromJson call and reused afterwards; threads that race here only repeat the
     * same lookup, and Volatile makes the stored reference visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ActTabModel>? = null

    override fun fromJson(reader: JsonReader): ActTabModel {
        var type: String = ""
        var actType: String = ""
        var name: String = ""
        var startTime: Long = 0L
        var endTime: Long = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails with an exception naming both property and key,
                    // whereas a missing key is allowed and gets the default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actType", "event_type", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    // Worked example: input with only start_time clears bit 3, giving mask -9
                    // (0xfffffff7), so the constructor uses defaults for the other four
                    // properties.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five property types, then the Int mask and the marker; the order must match the model's
        // declaration exactly.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ActTabModel> =
            this.constructorRef ?: ActTabModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            type,
            actType,
            name,
            startTime,
            endTime,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, model: ActTabModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, model.type)
        writer.name("event_type")
        stringAdapter.toJson(writer, model.actType)
        writer.name("name")
        stringAdapter.toJson(writer, model.name)
        writer.name("start_time")
        longAdapter.toJson(writer, model.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, model.endTime)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(ActTabModel): 21 plus 11 plus 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActTabModel").append(')')
    }
}
