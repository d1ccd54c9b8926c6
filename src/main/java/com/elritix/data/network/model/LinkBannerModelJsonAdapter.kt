/*
 * Converts LinkBannerModel to and from a JSON object of three string fields, each defaulting to an
 * empty string when its key is absent. fromJson clears one mask bit for each key present and
 * passes the mask to the defaults constructor, which is found by reflection and cached in
 * constructorRef after first use. toJson writes url, image and float_image in that order and
 * refuses a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "float_image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null
    override fun fromJson(reader: JsonReader): LinkBannerModel {
        var url: String? = null
        var image: String? = null
        var floatImage: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value is an error rather than an empty string;
                    // only an absent key yields the default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    floatImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "floatImage", "float_image", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        var constructor: Constructor<LinkBannerModel>? = constructorRef
        if (constructor == null) {
            // The signature is three strings, then the Int mask, then the marker: the shape of the
            // constructor Kotlin generates for parameters that have defaults.
            constructor = LinkBannerModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // For example, {"url":"x"} leaves mask 0xfffffffe, so url is x while image and floatImage
        // come out as empty strings.
        return constructor.newInstance(url, image, floatImage, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("float_image")
        stringAdapter.toJson(writer, value.floatImage)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length: a 21-character prefix, the 15-character class name and the
        // closing parenthesis.
        return buildString(37) { append("GeneratedJsonAdapter(").append("LinkBannerModel").append(')') }
    }
}
