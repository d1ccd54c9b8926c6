/*
 * Converts ShieldListModel to and from a JSON object whose single member "shield_list" is an array
 * read and written through the ShieldChapterListModel list adapter from Moshi. fromJson notes in a
 * bit mask whether the member appeared, then builds the model through the cached defaults
 * constructor, so an absent member gives an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShieldListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShieldListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shield_list")

    private val listOfShieldChapterListModelAdapter: JsonAdapter<List<ShieldChapterListModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ShieldChapterListModel::class.java), emptySet(), "shieldList")

    /**
     * Filled on the first fromJson call and reused after that; Volatile makes the stored reference
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ShieldListModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShieldListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShieldListModel {
        var shieldList: List<ShieldChapterListModel>? = null
        // Bit 0 set means "use the default for shieldList"; it is cleared only when the member is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shieldList = listOfShieldChapterListModelAdapter.fromJson(reader)
                    if (shieldList == null) {
                        // A JSON null is an error even though the property has a default; only an
                        // absent member falls back.
                        throw Util.unexpectedNull("shieldList", "shield_list", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef
            ?: ShieldListModel::class.java.getDeclaredConstructor(List::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // For input {} mask0 stays -1 and shieldList stays null, so the constructor ignores the
        // null and uses emptyList().
        return localConstructor.newInstance(shieldList, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ShieldListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shield_list")
        listOfShieldChapterListModelAdapter.toJson(writer, value.shieldList)
        writer.endObject()
    }
}
