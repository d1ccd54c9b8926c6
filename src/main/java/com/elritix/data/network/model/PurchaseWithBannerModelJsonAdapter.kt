/*
 * Converts JSON objects with the keys data, year_vip, banner, style and top into
 * PurchaseWithBannerModel and back, handing each value to a Moshi adapter for its type. While
 * reading, fromJson clears one bit of an int mask for each key it finds. It then calls the model's
 * constructor that takes that mask, so keys that never appeared take their declared defaults. That
 * reflective constructor is looked up once and cached in a volatile field. toJson writes all five
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithBannerModel>() {

    /**
     * selectName returns the index of a name in this list, so the order here fixes both the when
     * branch in fromJson and which mask bit each key clears.
     */
    private val options = JsonReader.Options.of(
        "data",
        "year_vip",
        "banner",
        "style",
        "top"
    )

    /**
     * Shared by data and year_vip, since both decode as a list of PurchaseProductModel.
     */
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PurchaseProductModel::class.java
            ), emptySet(), "data"
        )

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    private val nullableLinkStyleModelAdapter: JsonAdapter<LinkStyleModel?> =
        moshi.adapter(LinkStyleModel::class.java, emptySet(), "style")

    private val nullableLinkTopModelAdapter: JsonAdapter<LinkTopModel?> =
        moshi.adapter(LinkTopModel::class.java, emptySet(), "top")

    /**
     * Filled on the first fromJson call and reused after that; concurrent first calls may each do
     * the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        var data: List<PurchaseProductModel>? = null
        var vip: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        var style: LinkStyleModel? = null
        var top: LinkTopModel? = null
        // All bits start set, and bit n is cleared when option n is read. Example: JSON with only
        // data and banner clears bits 0 and 2, giving 0xfffffffa, so vip, style and top take
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for data or year_vip throws, while banner, style and top accept
                    // null. A repeated key overwrites the earlier value.
                    data = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data", "data", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    vip = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vip", "year_vip", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    style = nullableLinkStyleModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    top = nullableLinkTopModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<PurchaseWithBannerModel> =
            this.constructorRef ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                LinkBannerModel::class.java,
                LinkStyleModel::class.java,
                LinkTopModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the constructor-marker slot, and the mask tells the constructor
        // which arguments to replace with defaults.
        return localConstructor.newInstance(
            data,
            vip,
            banner,
            style,
            top,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
        // A null value throws here, so callers writing nullable values wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfPurchaseProductModelAdapter.toJson(writer, value!!.data)
        writer.name("year_vip")
        listOfPurchaseProductModelAdapter.toJson(writer, value.vip)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.name("style")
        nullableLinkStyleModelAdapter.toJson(writer, value.style)
        writer.name("top")
        nullableLinkTopModelAdapter.toJson(writer, value.top)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PurchaseWithBannerModel").append(')')
    }
}
