/*
 * Converts PaymentMessageModel to and from a JSON object with seven keys. One adapter is shared by
 * the four Int properties and another by the three String properties. fromJson matches each key by
 * its index in options, clears one mask bit per key read and skips unknown keys. It then calls a
 * cached reflective constructor that applies the model's default to every property whose bit is
 * still set. toJson writes all seven keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMessageModel>() {
    /**
     * The order here fixes the indexes 0 to 6 that selectName returns and that the when branches
     * use; changing one without the other would read values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message",
        "coin", "premium", "order_type", "order_fee")

    /**
     * Shared by code, coin, premium and orderType, so all four read and write through the same
     * instance.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    @Volatile
    private var constructorRef: Constructor<PaymentMessageModel>? = null

    override fun fromJson(reader: JsonReader): PaymentMessageModel {
        var code: Int = 0
        var desc: String? = null
        var message: String? = null
        var coin: Int = 0
        var premium: Int = 0
        var orderType: Int = 0
        var orderPrice: String? = null
        // All 32 bits start set; bit n is cleared when the key at index n in options is read, and
        // only bits 0 to 6 are used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here rather than falling back to the default; only an
                    // absent key gets the default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                    // Keys can arrive in any order and each clears only its own bit; a repeated
                    // key overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                            "premium", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    orderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderType", "order_type", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    orderPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderPrice", "order_fee", reader)
                    // Example: an object with only "code" and "order_fee" ends with mask
                    // 0xffffffbe (-66), so desc and message become "" and coin, premium and
                    // orderType become 0 from the model's defaults.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit in mask0 marks a parameter read from JSON; the others take their defaults.
        val localConstructor: Constructor<PaymentMessageModel> = this.constructorRef ?:
        PaymentMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Arguments follow the constructor's nine parameters: the seven properties in declaration
        // order, then mask0, then null for the marker; a missing string is passed as null with its
        // bit still set.
        return localConstructor.newInstance(code, desc, message, coin, premium, orderType, orderPrice,
                mask0, null)
    }

    /**
     * Every property is written, including ones left at their defaults, so a round trip turns
     * absent keys into explicit 0 or empty-string values.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMessageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("order_type")
        intAdapter.toJson(writer, value.orderType)
        writer.name("order_fee")
        stringAdapter.toJson(writer, value.orderPrice)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(PaymentMessageModel)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentMessageModel").append(')')
    }
}
