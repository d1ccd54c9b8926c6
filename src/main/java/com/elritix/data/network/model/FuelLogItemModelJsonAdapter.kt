/*
 * Converts FuelLogItemModel to and from JSON, where the property date travels under the key
 * dateline. Writing emits dateline, premium and status in that order, using an int adapter for the
 * two numbers and a string adapter for status. Reading fills locals and a bit mask. It then calls
 * a defaults constructor, found by reflection and cached, so that absent keys take the class
 * defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {

    private val options = JsonReader.Options.of("dateline", "premium", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    override fun toJson(writer: JsonWriter, model: FuelLogItemModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        this.intAdapter.toJson(writer, model.date)
        writer.name("premium")
        this.intAdapter.toJson(writer, model.premium)
        writer.name("status")
        this.stringAdapter.toJson(writer, model.status)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        // The numbers start at 0 rather than null because the constructor takes primitive ints,
        // and reflection cannot pass null to a primitive parameter. When a key is absent, its mask
        // bit stays set and the class default is used anyway.
        var dateline: Int? = 0
        reader.beginObject()
        var premium: Int? = 0
        var status: String? = null
        // Each bit left set makes the constructor use that parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The error names both the property date and the JSON key dateline. With only
                // status in the JSON, mask ends as 0xFFFFFFFB, which leaves bits 0 and 1 set, so
                // date and premium take their 0 defaults.
                0 -> { dateline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "dateline", reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
            }
        }
        reader.endObject()
        var localConstructor = this.constructorRef
        return if (localConstructor == null) {
            localConstructor = FuelLogItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            localConstructor.newInstance(dateline, premium, status, mask0, null)
        } else {
            localConstructor.newInstance(dateline, premium, status, mask0, null)
        }
    }

    override fun toString(): String {
        // 38 is the 21 prefix characters, 16 for the name and one paren.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(")
        sb.append("FuelLogItemModel")
        sb.append(')')
        return sb.toString()
    }
}
