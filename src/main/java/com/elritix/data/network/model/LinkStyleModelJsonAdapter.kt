/*
 * Converts LinkStyleModel to and from a JSON object with the keys background, color, start and
 * end. Reading fills local variables and records in a bit mask which keys appeared. It then builds
 * the model through a reflected constructor that takes that mask and applies the model's own
 * defaults for every key not seen. Writing always emits all four keys in that fixed order. The
 * reflected constructor is looked up once and then cached in a volatile field that every later
 * call reuses.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems", "DeprecatedCallableAddReplaceWith")
class LinkStyleModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkStyleModel>() {
    /**
     * Left null until the first fromJson. Two threads may both do the lookup, and either stored
     * result works because each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LinkStyleModel>? = null

    /**
     * selectName returns a key's position in this order, from 0 for background to 3 for end, or -1
     * for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("background", "color", "start", "end")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "background")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "start")

    override fun fromJson(reader: JsonReader): LinkStyleModel {
        // start and end begin at 0 only because the primitive constructor parameters need some
        // value. While their mask bits stay set, the defaults constructor ignores these values and
        // uses the declared defaults.
        var start: Long = 0
        reader.beginObject()
        var end: Long = start
        var background: String? = null
        var color: String? = null
        // A bit stays set for each field that was not read, so the model's default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default, since
                    // only an absent key keeps its mask bit set.
                    background = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("background", "background", reader)
                    // Example: a body with only color and end clears bits 1 and 3, giving
                    // 0xfffffff5, so background and start fall back to defaults.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    start = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start", "start", reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    end = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("end", "end", reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches the synthetic defaults constructor: the four properties, the
        // Int mask, and the marker type, for which null is passed.
        val localConstructor: Constructor<LinkStyleModel> = this.constructorRef
            ?: LinkStyleModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                background,
                color,
                start,
                end,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkStyleModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        stringAdapter.toJson(writer, value.background)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("end")
        longAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of GeneratedJsonAdapter(LinkStyleModel).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LinkStyleModel").append(')')
    }
}
