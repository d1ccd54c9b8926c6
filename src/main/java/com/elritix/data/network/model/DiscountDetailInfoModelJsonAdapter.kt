/*
 * Converts DiscountDetailInfoModel to and from a JSON object with Moshi. fromJson reads the object
 * once: it matches each key against options, parses the value with the adapter for its type, and
 * clears that key's bit in mask0. Unknown keys are skipped, and an explicit null for any known key
 * throws. When the object closes, it builds the model through a reflected constructor, cached in
 * constructorRef, which takes every value plus mask0. toJson writes all seventeen properties back
 * under the same keys, so recommends goes out as "tj".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one adapter per value type, and shares each across every property of that type. Only
 * constructorRef changes after construction.
 */
class DiscountDetailInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountDetailInfoModel>() {

    /**
     * The index of each key is what selectName returns, which when branch handles it, which mask
     * bit it clears and which constructor parameter it fills. Reordering or inserting keys here
     * must be matched in all four places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "price",
        "currency",
        "discount",
        "discount_desc",
        "is_bought",
        "expiry_time",
        "average_reduction",
        "total_reduction_coin",
        "total_reduction_replace_text",
        "buy_image_url",
        "bought_image_url",
        "rule_desc",
        "discount_rank",
        "privileges",
        "banner",
        "tj"
    )

    /**
     * One String adapter serves all eight string properties. The third argument names a property
     * but does not limit where the adapter is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "productId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "price"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "isBought"
    )

    /**
     * Lists are read through a parameterized type, so each element is parsed with
     * DiscountRankModel's own adapter.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DiscountRankModel::class.java
        ),
        kotlin.collections.emptySet(),
        "discountRank"
    )

    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PrivilegeModel::class.java
        ),
        kotlin.collections.emptySet(),
        "privileges"
    )

    private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> =
        moshi.adapter(
            DialogRecommendBannerModel::class.java,
            kotlin.collections.emptySet(),
            "banner"
        )

    /**
     * Backs the recommends property, whose JSON key is "tj" rather than its own name.
     */
    private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> = moshi.adapter(
        StoreRecommendModel::class.java,
        kotlin.collections.emptySet(),
        "recommends"
    )

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
        var productId: String? = null
        // Absent keys leave these starting values untouched. They are still passed to the
        // constructor, but because their mask bit stays set, the constructor applies the
        // property's declared default instead.
        var price: Int? = 0
        var currencyCode: String? = null
        var discount: Int? = 0
        var discountDesc: String? = null
        var isBought: Boolean? = false
        var expiryTime: Int? = 0
        var averageReduction: String? = null
        var totalReductionCoin: Int? = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, including nested
                    // objects, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with JSON null is rejected here rather than left to a
                    // default. Only a missing key falls back to the default.
                    productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "product_id", reader)
                    // Option n clears bit n. For JSON holding only product_id and is_bought, mask0
                    // ends as -1 & 0xFFFFFFFE & 0xFFFFFFDF = 0xFFFFFFDE, so only bits 0 and 5 are
                    // clear.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    discount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    discountDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountDesc", "discount_desc", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isBought = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBought", "is_bought", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    expiryTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("averageReduction", "average_reduction", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    totalReplaceText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalReplaceText", "total_reduction_replace_text", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    buyImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buyImageUrl", "buy_image_url", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    boughtImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ruleDesc", "rule_desc", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRank", "discount_rank", reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privileges", "privileges", reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                // banner and recommends clear no bit. Instead, their presence is checked when the
                // constructor is called below.
                15 -> banner = dialogRecommendBannerModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "banner",
                    "banner",
                    reader
                )
                16 -> recommends = storeRecommendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recommends",
                    "tj",
                    reader
                )
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // from the right token.
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<DiscountDetailInfoModel>? =
            this.constructorRef
        // Only the first call pays for the reflective lookup; later calls reuse the stored
        // constructor.
        if (localConstructor == null) {
            // Looks up the constructor Kotlin provides for default arguments: the seventeen
            // property types in declaration order, then an Int for mask0, then Moshi's marker
            // type. List parameters are matched by raw List. If DiscountDetailInfoModel's
            // parameters change, this list must change with them, or the lookup throws
            // NoSuchMethodException.
            val constructor =
                DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
            localConstructor = constructor
        }
        // Arguments are evaluated in order, so a missing "banner" or "tj" key throws
        // Util.missingProperty before any object is created. The trailing null fills the marker
        // slot.
        return localConstructor!!.newInstance(
            productId,
            price,
            currencyCode,
            discount,
            discountDesc,
            isBought,
            expiryTime,
            averageReduction,
            totalReductionCoin,
            totalReplaceText,
            buyImageUrl,
            boughtImageUrl,
            ruleDesc,
            discountRank,
            privileges,
            banner
                ?: throw Util.missingProperty("banner", "banner", reader),
            recommends
                ?: throw Util.missingProperty("recommends", "tj", reader),
            mask0,
            null
        )
    }

    /**
     * Writes every property, even ones equal to their defaults, under the same keys fromJson
     * reads. This lets the output parse back through this adapter.
     */
    override fun toJson(writer: JsonWriter, value: DiscountDetailInfoModel?) {
        // A null model is refused. Callers that need null written must use this adapter's
        // nullSafe() form.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value.isBought)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, value.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, value.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        // recommends is written under "tj", matching option 16 in fromJson.
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscountDetailInfoModel)"
    }
}
