/*
 * Reads and writes TopRankingModel as a JSON object with keys "type", "name" and "list", where
 * "list" holds the model's data property as a list of RankBookModel. fromJson matches each key
 * against options, decodes its value with one of the two held adapters, and clears a bit in a mask
 * for each key it finds. The values and the mask then go to TopRankingModel's Kotlin defaults
 * constructor, which is looked up once by reflection and cached, so keys missing from the input
 * take the defaults declared on the class. toJson writes all three keys in a fixed order and
 * rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "DEPRECATION")
class TopRankingModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopRankingModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
            moshi.adapter<List<RankBookModel>>(Types.newParameterizedType(List::class.java,
            RankBookModel::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    override fun fromJson(reader: JsonReader): TopRankingModel {
        var type: String? = null
        var name: String? = null
        var list: List<RankBookModel>? = null
        // Each set bit marks a constructor parameter still to be defaulted: bit 0 is type, bit 1
        // is name and bit 2 is list, and starting from -1 means all of them until their keys are
        // read.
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
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // Example: input holding only "name" leaves mask0 at 0xfffffffd, so bits 0 and
                    // 2 stay set and type and list get their declared defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    list = listOfRankBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data", "list", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Always build through the defaults constructor so missing fields take their default values.
        @Suppress("DEPRECATION")
        var constructor: Constructor<TopRankingModel>? = this.constructorRef
        if (constructor == null) {
            constructor = TopRankingModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        return constructor.newInstance(type, name, list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TopRankingModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("TopRankingModel")
        append(')')
    }
}
