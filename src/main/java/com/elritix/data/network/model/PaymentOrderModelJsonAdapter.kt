/*
 * Converts between a JSON object with keys such as order_coin, order_fee and paypal_url and a
 * PaymentOrderModel. fromJson reads the object in one pass. It stores each known key's value in a
 * local and clears that key's bit in mask0. It then passes the locals and the mask to the model's
 * synthetic default-arguments constructor, which is looked up by reflection once and cached in
 * constructorRef. toJson writes all eleven keys back in a fixed order, using one shared adapter
 * per value type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName")
class PaymentOrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOrderModel>() {
    /**
     * The position in this list is both the index selectName returns and the bit that key clears
     * in mask0. Entries must keep the constructor's parameter order: coin 0, premium 1, price 2,
     * and so on up to paypalUrl 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_coin", "order_premium", "order_fee",
            "order_create", "order_id", "order_status", "order_status_desc", "expiry_time",
            "product_id", "channel_code", "paypal_url")

    /**
     * This one Int adapter serves coin, premium, createTime, status and expiryTime alike. The
     * double and string adapters below are shared in the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        var coinResult: Int?
        var premiumResult: Int?
        var idResult: String?
        var channelResult: String?
        var createTimeResult: Int?
        var priceResult: Double?
        var statusResult: Int?
        var statusDescResult: String?
        var expiryTimeResult: Int?
        var skuIdResult: String?
        var paypalUrlResult: String?
        var mask0 = -1
        // mask0 starts at -1 with every bit set, which means every parameter takes its default
        // until its key is read.
        reader.beginObject()
        // These starting values reach the constructor only for keys never seen, and then the
        // still-set bit makes it use the model's default instead.
        var coin: Int? = 0
        var premium: Int? = 0
        var price: Double? = 0.0
        var createTime: Int? = 0
        var id: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var expiryTime: Int? = 0
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
        // same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so unknown keys of any shape
                    // are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    coinResult = intAdapter.fromJson(reader)
                    // A JSON null for a known key is rejected, not treated as missing.
                    // Util.unexpectedNull builds an exception naming both the property and the
                    // JSON key, so only an absent key falls back to the default.
                    if (coinResult == null) {
                        throw Util.unexpectedNull("coin", "order_coin", reader)
                    }
                    coin = coinResult
                    // 0xfffffffe.toInt() is -2, the mask with only bit 0 off.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    premiumResult = intAdapter.fromJson(reader)
                    if (premiumResult == null) {
                        throw Util.unexpectedNull("premium", "order_premium", reader)
                    }
                    premium = premiumResult
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    priceResult = doubleAdapter.fromJson(reader)
                    if (priceResult == null) {
                        throw Util.unexpectedNull("price", "order_fee", reader)
                    }
                    price = priceResult
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    createTimeResult = intAdapter.fromJson(reader)
                    if (createTimeResult == null) {
                        throw Util.unexpectedNull("createTime", "order_create", reader)
                    }
                    createTime = createTimeResult
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    idResult = stringAdapter.fromJson(reader)
                    if (idResult == null) {
                        throw Util.unexpectedNull("id", "order_id", reader)
                    }
                    id = idResult
                    // Bit 4. If only order_coin and order_id are present, mask0 ends as -1 and -2
                    // and -17, which is 0xffffffee or -18, so the other nine parameters take their
                    // defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    statusResult = intAdapter.fromJson(reader)
                    if (statusResult == null) {
                        throw Util.unexpectedNull("status", "order_status", reader)
                    }
                    status = statusResult
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    statusDescResult = stringAdapter.fromJson(reader)
                    if (statusDescResult == null) {
                        throw Util.unexpectedNull("statusDesc", "order_status_desc", reader)
                    }
                    statusDesc = statusDescResult
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    expiryTimeResult = intAdapter.fromJson(reader)
                    if (expiryTimeResult == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    expiryTime = expiryTimeResult
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    skuIdResult = stringAdapter.fromJson(reader)
                    if (skuIdResult == null) {
                        throw Util.unexpectedNull("skuId", "product_id", reader)
                    }
                    skuId = skuIdResult
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    channelResult = stringAdapter.fromJson(reader)
                    if (channelResult == null) {
                        throw Util.unexpectedNull("channel", "channel_code", reader)
                    }
                    channel = channelResult
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    paypalUrlResult = stringAdapter.fromJson(reader)
                    if (paypalUrlResult == null) {
                        throw Util.unexpectedNull("paypalUrl", "paypal_url", reader)
                    }
                    paypalUrl = paypalUrlResult
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        // The reflected parameter types list the eleven properties in declaration order, then an
        // Int for the mask and DEFAULT_CONSTRUCTOR_MARKER. If the model's properties change, this
        // list, the options order and the mask bits must change together.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor (includes default markers)
        @Suppress("RemoveExplicitTypeArguments")
        val localConstructorRef = this.constructorRef ?: PaymentOrderModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker slot. The Int and Double locals start at 0 because
        // reflection cannot pass null into a primitive parameter. The String locals may stay null
        // only where their bit is still set.
        return localConstructorRef.newInstance(
                coin,
                premium,
                price,
                createTime,
                id,
                status,
                statusDesc,
                expiryTime,
                skuId,
                channel,
                paypalUrl,
                mask0,
                null
        )
    }

    /**
     * Writes every key, including ones the reader would have defaulted. A null model throws, and
     * wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: PaymentOrderModel?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value.price)
        writer.name("order_create")
        intAdapter.toJson(writer, value.createTime)
        writer.name("order_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("order_status")
        intAdapter.toJson(writer, value.status)
        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value.statusDesc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channel)
        writer.name("paypal_url")
        stringAdapter.toJson(writer, value.paypalUrl)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(PaymentOrderModel): 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PaymentOrderModel").append(')') }
}
