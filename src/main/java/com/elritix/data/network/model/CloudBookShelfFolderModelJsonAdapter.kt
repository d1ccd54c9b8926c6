/*
 * Reads and writes CloudBookShelfFolderModel as a JSON object with the keys tid, name, order, top
 * and items; items holds a list handled by Moshi's adapter for CloudBookShelfModel. Each
 * recognized key is decoded by a typed adapter and clears one bit of mask. The cached synthetic
 * constructor then fills every property whose bit is still set from its declared default. Writing
 * emits all five keys from the object's properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudBookShelfFolderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookShelfFolderModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "name", "order", "top", "items")

    /**
     * Shared by tid and name, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, setOf(), "order")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(), "top")

    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CloudBookShelfModel::class.java), setOf(), "books")

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookShelfFolderModel {
        var tid: String? = null
        var folderName: String? = null
        // Placeholders for the primitives; they are passed to the constructor even when the key
        // was missing, and the mask makes the constructor ignore them then.
        var order = 0.0f
        var top = 0
        var books: List<CloudBookShelfModel>? = null

        // Each field read clears its bit; set bits make the constructor use the default value.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // The index follows the options order: 0 tid, 1 name, 2 order, 3 top, 4 items.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of producing the empty-string default.
                    tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid", reader)

                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    folderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("folderName", "name", reader)

                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    order = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)

                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)

                    // For {"tid":"a","top":2} only bits 0 and 3 are cleared, so folderName, order
                    // and books take their defaults: an empty string, 0F and an empty list.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "items", reader)

                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is five property types, then the int mask and the marker, matching
        // the synthetic default constructor; the lookup runs only while constructorRef is still
        // empty.
        val localConstructor: Constructor<CloudBookShelfFolderModel> = this.constructorRef ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(tid, folderName, order, top, books, mask, null)
    }

    /**
     * A null value throws; callers that need null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CloudBookShelfFolderModel?) {
        if (value_ === null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.folderName)
        writer.name("order")
        floatAdapter.toJson(writer, value_.order)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("items")
        listOfCloudBookShelfModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the 21 prefix characters, plus 25 for the class name, plus 1 for the parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("CloudBookShelfFolderModel").append(')')
        return sb.toString()
    }
}
