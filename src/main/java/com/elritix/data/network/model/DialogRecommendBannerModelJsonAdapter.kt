/*
 * Reads and writes DialogRecommendBannerModel JSON for Moshi. fromJson reads url, title and
 * image_url through one string adapter and clears mask bits 0 to 2 for the keys that are present.
 * It then calls the model's synthetic defaults constructor, which is cached after the first
 * lookup, so missing keys become empty strings. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    /**
     * 48 matches the result length: 21 for the prefix, 26 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DialogRecommendBannerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Each cleared bit marks a property that was read; the others take their default values.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws instead of using the default.
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    // Example: JSON with only title leaves mask0 at 0xfffffffd, so url and
                    // imageUrl keep their defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Keys other than the three are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Three strings, then the mask int and the marker type, select the synthetic defaults
        // constructor.
        val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef
            ?: DialogRecommendBannerModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(url, title, imageUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendBannerModel?) {
        // Writing null needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
