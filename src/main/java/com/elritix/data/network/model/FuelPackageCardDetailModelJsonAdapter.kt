/*
 * Converts FuelPackageCardDetailModel to and from a JSON object with six snake_case keys. fromJson
 * accepts the keys in any order and records which ones appeared in a bit mask. It then passes the
 * values and the mask to the model's synthetic defaults constructor, which is found once by
 * reflection and cached. toJson writes all six properties in a fixed order, so an object that is
 * read and written back carries every key, even where the input lacked one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageCardDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FuelPackageCardDetailModel>() {

    /**
     * Holds the constructor after the first reflective lookup. It is volatile so other threads see
     * it once stored. Two threads parsing for the first time may each look it up, and the later
     * write wins.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null

    /**
     * The position of a key in this list is the index selectName returns. Index n is also the when
     * branch, bit n of the mask and parameter n of the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "currency", "price_value", "coin", "premium", "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "priceValue"
    )

    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        var productId: String? = null
        var currency: String? = null
        // The int slots start at 0, not null, because the constructor takes primitive ints and
        // reflection cannot fill those from null. The 0 is ignored while the matching bit stays
        // set.
        var priceValue: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var typeValue: String? = null
        // Each bit still set marks a property the constructor fills with its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the input, it is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here stops parsing with an exception that names both the
                    // property and the key; it does not fall back to the default.
                    productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "product_id", reader)
                    // Clearing bit 0 makes the constructor use the parsed value. For example,
                    // input with only product_id and coin clears bits 0 and 3, which leaves mask0
                    // at 0xfffffff6, or -10.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    priceValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceValue", "price_value", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    typeValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<FuelPackageCardDetailModel> = this.constructorRef
            ?: FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which exists only to give the synthetic
        // constructor a distinct signature.
        return localConstructor.newInstance(
            productId,
            currency,
            priceValue,
            coin,
            premium,
            typeValue,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * A capacity of 48 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FuelPackageCardDetailModel").append(')')
    }
}
