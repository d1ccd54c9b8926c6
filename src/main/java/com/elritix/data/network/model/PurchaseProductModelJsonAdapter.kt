/*
 * Converts PurchaseProductModel to and from JSON with Moshi, sharing one String, one Int and one
 * Boolean adapter across the properties of each type. fromJson accepts keys in any order, matches
 * each against a fixed option list and records in a bitmask which keys were present. It then calls
 * the class's default-argument constructor by reflection so that absent keys take the declared
 * defaults. toJson writes all fifteen keys in a fixed order. The reflected constructor is looked
 * up on the first read and cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
public class PurchaseProductModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseProductModel>() {
    /**
     * Order matters: selectName returns the position in this list, and that position is also the
     * case in fromJson and the bit cleared in mask0, so adding or reordering a key means changing
     * all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium",
            "priceValue", "first", "currency", "type", "badge_text", "badge_color", "is_open_vip",
            "vip_premium", "prize", "coin_num", "premium_num", "product_type")

    /**
     * Reused for all eleven String properties, and the Int and Boolean adapters below likewise
     * serve both of their properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priceValue")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "first")

    @Volatile
    private var constructorRef: Constructor<PurchaseProductModel>? = null

    /**
     * Produces the fixed text GeneratedJsonAdapter(PurchaseProductModel); 42 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PurchaseProductModel").append(')') }

    override fun fromJson(reader: JsonReader): PurchaseProductModel = reader.run {
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        // Placeholders for primitives: when the key is absent the value is passed but ignored,
        // because its still-set mask bit makes the constructor use the declared default, so
        // productType ends up 1, not this 0.
        var priceValue: Int? = 0
        var first: Boolean? = false
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var isOpenVip: Boolean? = false
        var vipPremium: String? = null
        var prize: String? = null
        var coinNum: String? = null
        var premiumNum: String? = null
        var productType: Int? = 0
        // All bits start set, meaning use the default; bit n is cleared when option n is read.
        // Example: a body with only id and priceValue clears bits 0 and 3, giving -1 and ~1 and ~8
        // = -10.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws through Util.unexpectedNull instead
                    // of falling back to the default; a repeated key simply overwrites the earlier
                    // value.
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name",
                            this)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    premium = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("premium",
                            "premium", this)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    priceValue = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("priceValue",
                            "priceValue", this)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    first = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("first", "first",
                            this)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    // The property name currencyCode and JSON key currency differ, so both are
                    // passed for the error message.
                    currencyCode = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("currencyCode",
                            "currency", this)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    type = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type",
                            this)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    badgeText = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("badgeText",
                            "badge_text", this)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    badgeColor = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("badgeColor",
                            "badge_color", this)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    isOpenVip = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("isOpenVip",
                            "is_open_vip", this)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    vipPremium = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("vipPremium",
                            "vip_premium", this)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    prize = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("prize", "prize",
                            this)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    coinNum = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("coinNum",
                            "coin_num", this)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    premiumNum = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("premiumNum",
                            "premium_num", this)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    productType = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("productType",
                            "product_type", this)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                -1 -> {
                    // Unknown name, skip.
                    skipName()
                    // Keys not in options are consumed together with their whole value, so extra
                    // fields never fail parsing.
                    skipValue()
                }
            }
        }
        endObject()
        // The signature lists the fifteen property types, then an Int for the mask and the marker
        // type, matching PurchaseProductModel's default-argument constructor; any change to the
        // data class's parameters must be mirrored here.
        val localConstructor: Constructor<PurchaseProductModel> = constructorRef ?:
                PurchaseProductModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Arguments follow the option order; mask0 tells the constructor which parameters to
        // replace with defaults, and the trailing null fills the marker slot. Absent String keys
        // pass null here but become empty strings through those defaults.
        localConstructor.newInstance(
            id,
            name,
            premium,
            priceValue,
            first,
            currencyCode,
            type,
            badgeText,
            badgeColor,
            isOpenVip,
            vipPremium,
            prize,
            coinNum,
            premiumNum,
            productType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        // Null is refused outright; callers needing null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, including default values, so reading then writing can
        // add keys the input lacked.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("is_open_vip")
        booleanAdapter.toJson(writer, value.isOpenVip)
        writer.name("vip_premium")
        stringAdapter.toJson(writer, value.vipPremium)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("coin_num")
        stringAdapter.toJson(writer, value.coinNum)
        writer.name("premium_num")
        stringAdapter.toJson(writer, value.premiumNum)
        writer.name("product_type")
        intAdapter.toJson(writer, value.productType)
        writer.endObject()
    }
}
