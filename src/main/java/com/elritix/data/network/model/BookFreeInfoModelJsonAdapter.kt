/*
 * Converts between JSON objects and BookFreeInfoModel with Moshi, mapping the keys free_status,
 * end_time and prompt onto camelCase properties. Reading decodes each known key with an int, long
 * or string adapter and clears its bit in a mask. The model is then built through the cached
 * Kotlin default-arguments constructor, so missing keys keep the data class defaults. Writing
 * always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BookFreeInfoModel].
 */
class BookFreeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookFreeInfoModel>() {
    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    /**
     * Index order must match the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("free_status", "end_time", "prompt")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "freeStatus")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "endTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prompt")

    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        var freeStatus = 0
        var endTime = 0L
        var prompt: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to the model's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    freeStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freeStatus", "free_status", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    // Example: {"end_time": 5} clears only bit 1, leaving mask0 at 0xfffffffd, so
                    // endTime is 5 while freeStatus and prompt take their declared defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    prompt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The three property types, then the Int mask and the marker, as in the synthetic
        // constructor Kotlin emits for the defaults.
        val localConstructor: Constructor<BookFreeInfoModel> = this.constructorRef
            ?: BookFreeInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(freeStatus, endTime, prompt, mask0, null)
    }

    /**
     * Keys are written even when a value equals its default.
     */
    override fun toJson(writer: JsonWriter, model: BookFreeInfoModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_status")
        intAdapter.toJson(writer, model.freeStatus)
        writer.name("end_time")
        longAdapter.toJson(writer, model.endTime)
        writer.name("prompt")
        stringAdapter.toJson(writer, model.prompt)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is exact: 21-character prefix, 17-character class name, closing parenthesis.
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("BookFreeInfoModel")
            .append(')').toString()
    }

}
