/*
 * Converts TopTagModel to and from a JSON object with keys "app_link" and "tag_name", and decodes
 * and encodes both through one shared String adapter. fromJson skips unknown keys and records in a
 * bit mask which of the two keys appeared. It then builds the model through its Kotlin defaults
 * constructor, so a missing key keeps the empty-string default. The reflected constructor is
 * cached in constructorRef after the first parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "DEPRECATION")
class TopTagModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopTagModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "tag_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "appLink")

    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    override fun fromJson(reader: JsonReader): TopTagModel {
        var appLink: String? = null
        var tagName: String? = null
        // Bit 0 stands for appLink and bit 1 for tagName, and a bit still set at the end means
        // that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a listed key throws instead of taking the default.
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
                            "app_link", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName",
                            "tag_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Always build through the defaults constructor so missing fields take their default values.
        @Suppress("DEPRECATION")
        var constructor: Constructor<TopTagModel>? = this.constructorRef
        if (constructor == null) {
            constructor = TopTagModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        // Example: {"tag_name":"x"} clears only bit 1, giving mask0 0xfffffffd, so appLink becomes
        // the empty string while tagName is "x".
        return constructor.newInstance(appLink, tagName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TopTagModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("TopTagModel")
        append(')')
    }
}
