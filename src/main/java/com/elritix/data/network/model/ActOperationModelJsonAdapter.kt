/*
 * Reads and writes ActOperationModel as a JSON object with fifteen snake_case keys, using Moshi
 * adapters obtained once per instance for ints, strings, floats and float lists. fromJson walks
 * the object's keys, stores each known value in a local and clears that field's bit in a mask. It
 * then builds the model through a reflectively found constructor that uses defaults for every
 * field whose bit is still set. The constructor lookup is cached in a volatile field shared across
 * calls, and toJson writes all fifteen keys in the same order as the read options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {
    /**
     * The order of these names fixes the indexes that selectName returns below, so inserting or
     * reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "desc", "url", "group_id", "start_time", "end_time", "update_time",
            "pop_position", "pop_type", "pop_relation_id", "image", "cancel_rect",
            "confirm_rect", "type")

    /**
     * One adapter per value type is shared by every field of that type, so four adapters serve
     * fifteen fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "updateTime")

    /**
     * The element type is the boxed Float because a List cannot hold primitive floats.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
            "cancelRect")

    /**
     * Caches the default-arguments constructor so reflection runs only on the first fromJson.
     * Concurrent first calls may each look it up, and whichever result is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationModel {
        var id = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var groupId = 0
        var startTime = 0
        var endTime = 0
        var updateTime = 0f
        var popPosition = 0
        var popType = 0
        var popRelationId = 0
        var image: String? = null
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null
        var type = 0
        // Every bit starts set, and each branch clears the bit of its parameter position: -2
        // clears bit 0 for id and -16385 clears bit 14 for type. Reading only id and title gives
        // -1 and -2 and -3, which is -4, so the other thirteen bits still ask for defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any known key throws instead of falling back to a default;
                    // only an absent key gets the default. A repeated key overwrites the earlier
                    // value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    groupId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    // update_time is the only float field; the other time values are read as ints.
                    updateTime = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    popPosition = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    popType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("popType", "pop_type", reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    popRelationId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("popRelationId", "pop_relation_id", reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("confirmRect", "confirm_rect", reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and -16385
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the JSON don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types mirror the fifteen properties, followed by the Int mask and the
        // marker type that together form Kotlin's synthetic constructor for default arguments. The
        // zero and null placeholders above are ignored wherever the mask bit is set.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ActOperationModel> = this.constructorRef ?: ActOperationModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, title, desc, url, groupId, startTime, endTime,
                updateTime, popPosition, popType, popRelationId, image, cancelRect, confirmRect,
                type, mask0, null)
    }

    /**
     * Every property is written, including ones that were defaulted on read, so a model always
     * serializes to all fifteen keys.
     */
    override fun toJson(writer: JsonWriter, value: ActOperationModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Names the adapter and its model type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ActOperationModel)"
    }
}
