/*
 * Converts between JSON purchase-detail objects and PurchaseDetailModel with Moshi. fromJson reads
 * keys in any order and records in a bit mask which ones appeared. It passes the values and the
 * mask to the Kotlin default-argument constructor, so a missing key takes PurchaseDetailModel's
 * default, such as 0 or an empty string. The constructor is found by reflection once and cached.
 * toJson emits all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class PurchaseDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseDetailModel>() {

    /**
     * A key's position in this list is what selectName returns and what the when branches below
     * test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_fee", "order_coin", "order_premium", "order_modify",
        "product_name", "channel_name", "currency_code"
    )
    /**
     * orderFee is the only Float property, so it gets its own adapter; the Int and String adapters
     * are shared by the other fields.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "orderFee")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "orderCoin")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productName")

    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // When product_name is absent, productName stays null and bit 4 stays set, so the
        // constructor uses the default empty string rather than the null.
        var orderFee: Float = 0F
        var orderCoin: Int = 0
        var orderPremium: Int = 0
        var orderModify: Int = 0
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        // A cleared bit marks a field read from JSON; set bits let the constructor apply defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws JsonDataException; only an absent key leads to the
                    // default 0F.
                    orderFee = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFee", "order_fee", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    orderCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderCoin", "order_coin", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    orderPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderPremium", "order_premium", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    orderModify = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderModify", "order_modify", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    productName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productName", "product_name", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    channelName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "currencyCode",
                            "currency_code",
                            reader
                        )
                    // Example: JSON with only order_fee and currency_code gives -1 and 0xfffffffe
                    // and 0xffffffbf = 0xffffffbe, so bits 1-5 still select defaults.
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so parsing continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            // Seven property types followed by the Int mask and DefaultConstructorMarker match the
            // constructor Kotlin emits for PurchaseDetailModel's default arguments.
            ctor = PurchaseDetailModel::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // The null last argument fills the marker slot.
        return ctor.newInstance(
            orderFee, orderCoin, orderPremium, orderModify,
            productName, channelName, currencyCode, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseDetailModel?) {
        // requireNonNull throws NullPointerException for a null model, so the value!! that follows
        // cannot fail.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order_fee")
        floatAdapter.toJson(writer, value!!.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseDetailModel)"
}
