/*
 * Converts CloudBookDataModel to and from a JSON object with the keys is_first_pull and list.
 * fromJson reads the keys in any order and records in a bitmask which ones it found. It then
 * builds the object through Kotlin's synthetic default-argument constructor, which is looked up by
 * reflection once and cached in constructorRef. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.data.cloud.model.CloudBookModel
import java.lang.reflect.Constructor

class CloudBookDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookDataModel>() {

    /**
     * Key positions here are the indexes selectName returns, so 0 is is_first_pull and 1 is list;
     * reordering them means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "isFirstPull")

    private val listOfCloudBookModelAdapter: JsonAdapter<List<CloudBookModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CloudBookModel::class.java), setOf(), "books")

    @Volatile
    private var constructorRef: Constructor<CloudBookDataModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        // Placeholder only: if is_first_pull is absent, bit 0 stays set and the constructor uses
        // the property default instead of this value.
        var isFirstPull = false

        var books: List<CloudBookModel>? = null

        // Each field read clears its bit; set bits make the constructor use the default value.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key is
            // read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default, and
                    // the error names both the property and the JSON key.
                    isFirstPull = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFirstPull",
                        "is_first_pull",
                        reader
                    )

                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    books = listOfCloudBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "list", reader)

                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types match the synthetic constructor: the two properties, then the int mask,
        // then the marker type.
        val localConstructor: Constructor<CloudBookDataModel> = this.constructorRef ?: CloudBookDataModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(isFirstPull, books, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookDataModel?) {
        if (value_ === null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value_.isFirstPull)
        writer.name("list")
        @Suppress("UNCHECKED_CAST")
        listOfCloudBookModelAdapter.toJson(writer, value_.books as List<CloudBookModel>)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the 21-character prefix, the 18-character class name and the closing
        // parenthesis.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("CloudBookDataModel").append(')')
        return sb.toString()
    }
}
