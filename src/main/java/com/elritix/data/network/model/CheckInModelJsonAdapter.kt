/*
 * Converts CheckInModel to and from a JSON object with the keys premium, lottery_list and double.
 * fromJson reads the keys in any order and clears one bit of an int mask for each key it finds. It
 * then calls CheckInModel's synthetic Kotlin defaults constructor with the values, the mask and a
 * trailing marker, so keys that were absent take the class's own default values. That constructor
 * is looked up by reflection on first use and cached in constructorRef. toJson always writes all
 * three keys in a fixed order, and both directions reject null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInModel>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium",
        "lottery_list",
        "double")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "premium")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
        emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "double")

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckInModel)"

    override fun fromJson(reader: JsonReader): CheckInModel {
        // These starting values are placeholders: the constructor ignores any argument whose mask
        // bit is still set.
        var premium: Int? = 0
        var list: IntArray? = null
        var double: Boolean? = false
        // Each bit still set tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing key leaves the bit set.
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                        "premium", reader)
                    // Clears bit 0. For example, JSON containing only premium leaves mask -2, so
                    // list and double fall back to their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    list = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "lottery_list", reader)
                    // Clears bit 1 (value 2). If premium and double are present but lottery_list
                    // is not, the mask ends at 0xFFFFFFFA and only list takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    double = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("double",
                        "double", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If two threads race here, each looks up the same constructor and the last write wins.
        // The volatile field makes the cached value visible to later calls.
        val localConstructor: Constructor<CheckInModel> = this.constructorRef
            ?: CheckInModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                IntArray::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter, which exists only to give this constructor a
        // distinct signature.
        return localConstructor.newInstance(premium, list, double, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CheckInModel?) {
        // A nullable CheckInModel can only be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value.list)
        writer.name("double")
        // The property isDouble is written under the JSON key double, mirroring the name fromJson
        // reads.
        booleanAdapter.toJson(writer, value.isDouble)
        writer.endObject()
    }
}
