/*
 * Converts between JSON objects and ActQuickModel values through Moshi, mapping the keys
 * start_time and end_time onto startTime and endTime. fromJson matches each key against a fixed
 * options table, decodes its value with a shared Int or String adapter and clears one bit of a
 * mask per key found. It then builds the model through a cached, reflectively found constructor
 * that also takes that mask, so keys missing from the input take the model's own defaults. toJson
 * writes the seven properties back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ActQuickModel]
 */
@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class ActQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickModel>() {

    /**
     * The position of each name is the index that selectName returns, and both the when branches
     * and the mask bits in fromJson follow it, so reordering names here means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "image", "action",
        "start_time", "end_time"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    @Volatile
    private var constructorRef: Constructor<ActQuickModel>? = null

    override fun fromJson(reader: JsonReader): ActQuickModel {
        var id = 0
        var title: String = ""
        var desc: String = ""
        var image: String = ""
        var action: String = ""
        var startTime: Int = 0
        var endTime: Int = 0
        // All bits start set, meaning every parameter is still missing; each key found clears the
        // bit at its option index, and any bit left set makes the constructor use the declared
        // default instead of the local placeholder.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Worked example: input holding only id and title clears bits 0 and 1, taking
                    // mask from -1 to -4 (0xfffffffc), so desc through endTime, bits 2 to 6, keep
                    // their defaults; a repeated key just overwrites the earlier value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // selectName gives -1 for a name not in options; the name and its whole value,
                    // nested or not, are skipped so extra keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the seven properties in order, then an Int for the mask and the
        // marker that selects Kotlin's defaults-aware constructor; the list must match exactly or
        // the lookup throws.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ActQuickModel> =
            this.constructorRef ?: ActQuickModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            title,
            desc,
            image,
            action,
            startTime,
            endTime,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, model: ActQuickModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, under the keys fromJson reads, so output
        // read back here gives the same values.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, model.id)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.name("desc")
        stringAdapter.toJson(writer, model.desc)
        writer.name("image")
        stringAdapter.toJson(writer, model.image)
        writer.name("action")
        stringAdapter.toJson(writer, model.action)
        writer.name("start_time")
        intAdapter.toJson(writer, model.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, model.endTime)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(ActQuickModel): 21 characters of
     * prefix with its parenthesis, 13 of name, 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActQuickModel").append(')')
    }
}
