/*
 * Converts DiscountProductModel to and from JSON with Moshi. fromJson walks the object key by key
 * and decodes each known key with a delegate adapter for its type. It records which keys were seen
 * in a bitmask, then builds the instance reflectively through Kotlin's default-arguments
 * constructor, so missing keys take the data class defaults. toJson writes all ten keys back in a
 * fixed order. The delegate adapters are obtained once from the Moshi instance passed in, and the
 * constructor lookup is cached after the first decode.
 */
package com.elritix.data.network.model

import java.lang.reflect.Constructor

class DiscountProductModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<DiscountProductModel>() {
    /**
     * Key order must match the when branches in fromJson, because selectName returns an index into
     * this list; reordering it would route values into the wrong properties.
     */
    private val options =
        com.squareup.moshi.JsonReader.Options.of(
            "product_id",
            "currency",
            "coin_name",
            "price",
            "average_reduction",
            "rule_desc",
            "discount_rank",
            "buy_image_url",
            "privileges",
            "images"
        )

    /**
     * One String adapter serves all six string properties. fromJson itself checks each result for
     * null.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(), "skuId"
    )

    /**
     * Looked up for the primitive int type, matching the int parameter of the constructor that
     * fromJson calls.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "price")

    /**
     * Built from a parameterized List<DiscountRankModel> type so Moshi resolves the element
     * adapter for DiscountRankModel; privileges and images follow the same pattern.
     */
    private val listOfDiscountRankModelAdapter =
        moshi.adapter<List<DiscountRankModel>>(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                DiscountRankModel::class.java
            ),
            kotlin.collections.emptySet(), "discountRank"
        )

    private val listOfPrivilegeModelAdapter =
        moshi.adapter<List<PrivilegeModel>>(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                PrivilegeModel::class.java
            ),
            kotlin.collections.emptySet(), "privileges"
        )

    private val listOfStringAdapter =
        moshi.adapter<List<String>>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
            kotlin.collections.emptySet(), "images"
        )

    @Volatile
    private var constructorRef: Constructor<DiscountProductModel>? = null

    /**
     * Either returns a new instance or throws, so despite the nullable signature it never returns
     * null. The reader must be positioned at a JSON object, because beginObject runs first.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): DiscountProductModel? {
        // Locals stay null until their key is read. Null placeholders for absent keys are still
        // passed to the constructor, which replaces them with defaults because their mask bits
        // stay set.
        var skuId: String? = null
        var currencyCode: String? = null
        var coinName: String? = null
        // Starts at 0 rather than null because the constructor parameter is a primitive int and
        // reflection cannot unbox null. The placeholder is ignored while bit 3 of mask0 stays set.
        var price: Int? = 0
        var averageReduction: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var imageUrl: String? = null
        var privileges: List<PrivilegeModel>? = null
        var images: List<String>? = null
        // Starts with every bit set, meaning "use the default" for every parameter. Each decoded
        // key clears its own bit, bit n for option index n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    skuId = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the JSON key, whereas a missing key falls back to the default.
                    if (skuId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "skuId", "product_id",
                            reader
                        )
                    }
                    // Clears bit 0. For example, an object with only product_id and price leaves
                    // mask0 at 0xfffffff6, so the other eight parameters get their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "currencyCode", "currency",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    coinName = stringAdapter.fromJson(reader)
                    if (coinName == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "coinName", "coin_name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "price", "price", reader
                        )
                    }
                    // Clearing bit 3 tells the constructor to use the decoded price instead of its
                    // default of 0.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                    if (averageReduction == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "averageReduction",
                            "average_reduction", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                    if (ruleDesc == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "ruleDesc", "rule_desc", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                    if (discountRank == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "discountRank", "discount_rank", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "imageUrl", "buy_image_url", reader
                        )
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                    if (privileges == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "privileges",
                            "privileges", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    images = listOfStringAdapter.fromJson(reader)
                    if (images == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "images", "images", reader
                        )
                    }
                    // Clears bit 9. A repeated key overwrites the local with the later value and
                    // clears the same bit again, so the last occurrence wins.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values. Both calls are needed
                    // so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before construction, so the caller's reader is left
        // positioned after this object.
        reader.endObject()
        // Targets Kotlin's constructor for default arguments, which takes the ten declared
        // parameters, then an int mask, then a DefaultConstructorMarker. These types must match
        // the data class exactly, or getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DiscountProductModel> =
            this.constructorRef ?: DiscountProductModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java, String::class.java, List::class.java, String::class.java,
                List::class.java,
                List::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java
            )
                .also { this.constructorRef = it }
        // Arguments follow the declared parameter order. Index 10 is the mask, and the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            skuId, // 0
            currencyCode, // 1
            coinName, // 2
            price, // 3
            averageReduction, // 4
            ruleDesc, // 5
            discountRank, // 6
            imageUrl, // 7
            privileges, // 8
            images, // 9
            mask0, // 10
            null
        )
    }

    /**
     * Writes every property, including ones still at their defaults. An object decoded with
     * missing keys is therefore written back with all ten keys present.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: DiscountProductModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value.averageReduction)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type. The capacity of 42 only presizes the builder.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("DiscountProductModel")
            append(')')
        }
}
