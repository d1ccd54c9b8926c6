/*
 * Converts FirstBuyModel to and from a JSON object with title, icon and subscript string fields.
 * Writing emits all three keys in a fixed order through one shared string adapter. Reading matches
 * each key against a prebuilt options table and records in a bit mask which fields appeared. It
 * then builds the object through Kotlin's default-arguments constructor, which is looked up by
 * reflection once and cached, so absent keys take the class defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirstBuyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FirstBuyModel>() {

    /**
     * The order here fixes the indices selectName returns: 0 for title, 1 for icon and 2 for
     * subscript.
     */
    private val options = JsonReader.Options.of("title", "icon", "subscript")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<FirstBuyModel>? = null

    override fun toJson(writer: JsonWriter, model: FirstBuyModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, model.title)
        writer.name("icon")
        this.stringAdapter.toJson(writer, model.icon)
        writer.name("subscript")
        this.stringAdapter.toJson(writer, model.subscript)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FirstBuyModel {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var subscript: String? = null
        // Each bit left set makes the constructor use that parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Clearing bit 0 marks title as supplied. For JSON holding only icon, mask ends as
                // 0xFFFFFFFD, so title and subscript get their empty defaults. An explicit null
                // throws instead of falling back to the default.
                0 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { subscript = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscript", "subscript", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
            }
        }
        reader.endObject()
        var localConstructor = this.constructorRef
        return if (localConstructor == null) {
            // The trailing int mask and marker parameters select Kotlin's synthetic defaults
            // constructor, and the marker argument is passed as null.
            localConstructor = FirstBuyModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            localConstructor.newInstance(title, icon, subscript, mask0, null)
        } else {
            localConstructor.newInstance(title, icon, subscript, mask0, null)
        }
    }

    override fun toString(): String {
        // 35 is the exact final length: 21 characters of prefix, 13 for the name and 1 for the
        // paren.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("FirstBuyModel")
        sb.append(')')
        return sb.toString()
    }
}
