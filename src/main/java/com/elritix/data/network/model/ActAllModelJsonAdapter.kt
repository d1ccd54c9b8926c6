/*
 * Converts between the JSON object for an activity entry and ActAllModel, using one shared int
 * adapter and one shared string adapter for all ten fields. fromJson walks the object once,
 * records in a bit mask which known keys appeared, and then builds the model through the
 * constructor that takes that mask, so absent keys keep the model's own defaults. That constructor
 * is looked up by reflection on the first read and cached in constructorRef for later calls.
 * toJson writes every field under its JSON name in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActAllModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllModel>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the branch
     * numbers and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name",
            "event_desc", "active_time", "expiry_time", "event_status", "fire_status",
            "is_need_login", "url", "img")

    /**
     * Each adapter is resolved from the Moshi instance once, at construction, and reused for every
     * field of its type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "eventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventName")

    /**
     * Volatile so a constructor stored by one thread is seen by others; if two threads race, each
     * looks it up and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActAllModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ActAllModel {
        // Ints start at 0 and strings at null; for keys never read, the constructor ignores these
        // values because their mask bits stay set.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Int? = 0
        var expiryTime: Int? = 0
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        var isNeedLogin: Int? = 0
        var url: String? = null
        var image: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped together with their values; a repeated key is read again,
            // and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the error built by Util.unexpectedNull, naming
                    // both the property and the JSON key, here and in every branch below.
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                            "event_id", reader)
                    // Option n clears bit n; for example, reading only event_id and url leaves
                    // bits 0 and 8 cleared, giving 0xfffffefe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                            "event_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventDesc",
                            "event_desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    activeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeTime",
                            "active_time", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime",
                            "expiry_time", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    eventStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventStatus",
                            "event_status", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fireStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fireStatus",
                            "fire_status", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNeedLogin",
                            "is_need_login", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "img", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the properties, then the mask and the marker.
        var localConstructor: Constructor<ActAllModel>? = constructorRef
        if (localConstructor == null) {
            // The parameter order must match ActAllModel's declared properties exactly, otherwise
            // getDeclaredConstructor throws NoSuchMethodException on the first read.
            localConstructor = ActAllModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The marker argument is passed as null; it only gives this constructor its distinct
        // signature.
        return localConstructor.newInstance(eventId, eventName, eventDesc, activeTime, expiryTime,
                eventStatus, fireStatus, isNeedLogin, url, image, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ActAllModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, so the output always carries all
        // ten keys.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value.eventDesc)
        writer.name("active_time")
        intAdapter.toJson(writer, value.activeTime)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("event_status")
        intAdapter.toJson(writer, value.eventStatus)
        writer.name("fire_status")
        intAdapter.toJson(writer, value.fireStatus)
        writer.name("is_need_login")
        intAdapter.toJson(writer, value.isNeedLogin)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("img")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
