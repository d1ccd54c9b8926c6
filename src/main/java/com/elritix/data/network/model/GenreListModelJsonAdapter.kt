/*
 * Converts GenreListModel to and from a JSON object with the keys name, target_class_id,
 * class_type and image_url. fromJson collects the keys present, tracks them in a bit mask, and
 * builds the model through a synthetic constructor that is looked up once and then reused. Missing
 * keys take the class's declared defaults, while explicit JSON nulls are rejected. toJson writes
 * all four keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenreListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreListModel>() {

    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "target_class_id", "class_type", "image_url"
    )

    /**
     * The string adapter reads both name and image_url, and the int adapter reads both
     * target_class_id and class_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "targetClassId"
    )

    override fun fromJson(reader: JsonReader): GenreListModel {
        var name: String? = null
        // These slots start at 0, not null, because reflection cannot pass null into the
        // constructor's primitive int parameters. A bit left set makes the constructor ignore the
        // value.
        var targetClassId: Int? = 0
        var classType: Int? = 0
        var imageUrl: String? = null
        // Each bit still set marks a property the constructor fills with its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    // Each branch clears the bit at its options index. For example, input with
                    // only name and class_type clears bits 0 and 2, leaving -6, so targetClassId
                    // becomes 0 and imageUrl becomes "".
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    targetClassId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetClassId", "target_class_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("classType", "class_type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so their nested content is
                    // consumed without being parsed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<GenreListModel> = this.constructorRef
            ?: GenreListModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The order of the arguments must match the reflective parameter list. The mask and the
        // null marker always come last.
        return localConstructor.newInstance(name, targetClassId, classType, imageUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GenreListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * A capacity of 36 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GenreListModel").append(')')
    }
}
