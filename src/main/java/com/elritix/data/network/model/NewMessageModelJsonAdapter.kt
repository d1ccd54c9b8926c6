/*
 * Converts NewMessageModel to and from a JSON object with snake_case keys. fromJson reads keys in
 * any order, records in a bit mask which properties arrived, and passes the values plus that mask
 * to the Kotlin default-arguments constructor, so absent keys fall back to the class defaults.
 * That constructor is looked up by reflection on the first read and cached for later ones. toJson
 * always writes all eight keys in one fixed order. A JSON null for any key makes reading fail, and
 * a null model makes writing fail.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewMessageModel>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay
     * aligned with the when branches below and with the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "content", "status_code", "platform", "add_time", "type", "status")
    /**
     * One adapter per value type is shared by every property of that type; for example, this one
     * serves id, platform, type and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "addTime")
    /**
     * Caches the reflective constructor lookup; volatile so a constructor stored by one thread is
     * seen by others, while threads racing on the first call each look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("NewMessageModel").append(')') }

    override fun fromJson(reader: JsonReader): NewMessageModel {
        // These starting values matter only for keys that are read; for a property whose mask bit
        // stays set, the constructor ignores the argument and uses the class default.
        var id0: Int? = 0
        var title0: String? = null
        var content0: String? = null
        var statusCode0: String? = null
        var platform0: Int? = 0
        var addTime0: Long? = 0L
        var type0: Int? = 0
        var status0: Int? = 0
        // Each bit still set tells the synthetic constructor to use that property's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is rejected with both the Kotlin name and the JSON key in the
                    // error, not replaced by the default; only a missing key gets the default.
                    id0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0 to mark id as read; each later branch clears the next bit. For
                    // example, a body with only id and title leaves mask0 at 0xfffffffc, so bits 2
                    // to 7 select defaults for content through status. A repeated key just
                    // overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    content0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    statusCode0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    platform0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    addTime0 = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addTime", "add_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the eight property types in order, then the Int mask and the
        // marker class; any change to the model's properties must be mirrored here and in the
        // newInstance arguments.
        val localConstructor: Constructor<NewMessageModel> = this.constructorRef
            ?: NewMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the lookup order exactly, with the mask after the eight values and null
        // in the marker slot.
        return localConstructor.newInstance(
            id0,
            title0,
            content0,
            statusCode0,
            platform0,
            addTime0,
            type0,
            status0,
            mask0,
            null
        )
    }

    /**
     * Each property is written even when it equals its default, under the same names the options
     * list reads, so output read back by fromJson gives an equal model.
     */
    override fun toJson(writer: JsonWriter, value: NewMessageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        this.stringAdapter.toJson(writer, value.statusCode)
        writer.name("platform")
        this.intAdapter.toJson(writer, value.platform)
        writer.name("add_time")
        this.longAdapter.toJson(writer, value.addTime)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("status")
        this.intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
