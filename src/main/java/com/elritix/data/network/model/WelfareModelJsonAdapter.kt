/*
 * Reads and writes WelfareModel as a JSON object of nine keys, using one Moshi adapter each for
 * Int, String and Boolean. fromJson keeps each value in a local, clears that key's bit in mask0
 * and skips unknown names. It then passes the locals, the mask and a marker to the model's
 * reflected constructor, which is looked up once and cached in constructorRef. Keys that never
 * appeared take the declared defaults. toJson writes all nine keys in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareModel>() {
    /**
     * Position in this list is the index matched in fromJson, so start_time is 6 and fresh_man is
     * 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon", "url", "desc", "image", "start_time", "end_time", "fresh_man")
    /**
     * Shared by both Int keys, id and icon.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "freshMan")

    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    override fun fromJson(reader: JsonReader): WelfareModel {
        // These starting values are passed even for absent keys, but a set mask bit makes the
        // constructor use the declared default instead.
        var id = 0
        var title: String? = null
        var icon = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan = false
        // Bits still set mark parameters missing from the JSON; the synthetic constructor fills in their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter returns null, Util.unexpectedNull throws with the property
                    // name and the JSON key, since every key here maps to a non-null property.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    freshMan = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freshMan", "fresh_man", reader)
                    // Bit 8 is 0x100, so 0xfffffeff clears it; with only id and fresh_man present,
                    // the mask ends as 0xfffffefe and the other seven properties take their
                    // defaults.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These are the nine property types in order, then a primitive int for mask0 and the
        // marker type; any mismatch makes getDeclaredConstructor fail.
        val localConstructor: Constructor<WelfareModel> = this.constructorRef
                ?: WelfareModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // mask0 follows the nine values, and null fills the marker slot.
        return localConstructor.newInstance(id, title, icon, url, desc, image, startTime, endTime, freshMan, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        // Callers that may hold a null model must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every key is written, so a model parsed from a partial object is written back with its
        // defaults filled in.
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("WelfareModel").append(')')
        }
    }
}
