/*
 * Maps AppVersionModel to and from JSON, translating the keys "version_code" and "version" to
 * versionCode and versionName. fromJson walks the object's keys, stores each recognised value in a
 * local and clears the matching bit of mask0. It then calls the default-argument constructor with
 * the four values and the mask, so keys that never appeared take the model's defaults. The three
 * string properties share one string adapter, and toJson writes all four keys in declaration
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppVersionModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionModel>() {
    /**
     * Option indices 0 to 3 match both the when branches below and the constructor parameter
     * positions, which the mask bits follow.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("content", "version_code", "version", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "versionCode")

    @Volatile
    private var constructorRef: Constructor<AppVersionModel>? = null

    override fun fromJson(reader: JsonReader): AppVersionModel {
        // Placeholder values: the constructor replaces any parameter whose mask bit is still set.
        var versionCode: Int? = 0
        var content: String? = null
        var versionName: String? = null
        var title: String? = null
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
                    // A JSON null for any key throws instead of using the default.
                    content = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionCode", "version_code", reader)
                    // Bit i stands for parameter i, so 0xFFFFFFFD clears bit 1. Example: JSON with
                    // only version_code and title leaves mask0 at 0xFFFFFFF5, so content and
                    // versionName become empty strings.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    versionName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionName", "version", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AppVersionModel> =
            constructorRef ?:
        AppVersionModel::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Argument order must match the parameter types given to getDeclaredConstructor above:
        // content, versionCode, versionName, title, mask, marker.
        val `instance` = localConstructor.newInstance(content, versionCode, versionName, title, mask0,
                null)
        return `instance`
    }

    override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppVersionModel").append(')')
    }
}
