/*
 * Reads and writes DiscountInfoModel as a JSON object with five keys. fromJson matches each key by
 * its index in options, parses it with the shared Int or String adapter, and clears that index's
 * bit in mask0. Unknown keys are skipped, and an explicit null throws. It then calls a cached,
 * reflected constructor with all five values and mask0, so any key left out takes the model's
 * default of 0 or the empty string. toJson writes all five keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInfoModel>() {

    /**
     * Indexes 0 to 4 drive the when branches, the mask bits and the constructor parameter
     * positions, so the keys must stay in that shared order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("discount", "is_bought", "is_expiry", "desc", "expiry_time")

    /**
     * Shared by the four Int properties: discount, bought, expiry and expiryTime.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<DiscountInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        // Starting values for keys never seen. With their mask bit still set, the constructor
        // substitutes its own defaults.
        var discount: Int? = 0
        var bought: Int? = 0
        var expiry: Int? = 0
        var desc: String? = null
        var expiryTime: Int? = 0
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    // Option n clears bit n. JSON with only "desc" and "expiry_time" leaves mask0
                    // = -1 & 0xFFFFFFF7 & 0xFFFFFFEF = 0xFFFFFFE7, so discount, bought and expiry
                    // get 0.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    bought = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bought", "is_bought", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    expiry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "is_expiry", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<DiscountInfoModel>? = this.constructorRef
        if (localConstructor == null) {
            // Five property types in declaration order, then the Int mask, then Moshi's marker
            // type. This must track DiscountInfoModel's parameters, or the lookup throws
            // NoSuchMethodException.
            val constructor = DiscountInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
            localConstructor = constructor
        }
        // The trailing null fills the marker parameter; mask0 tells the constructor which of the
        // five values to replace with defaults.
        return localConstructor!!.newInstance(discount, bought, expiry, desc, expiryTime, mask0, null)
    }

    /**
     * A null model throws NullPointerException. Every key is written, even when its value equals
     * the default.
     */
    override fun toJson(writer: JsonWriter, value: DiscountInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, value.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, value.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscountInfoModel)"
    }
}
