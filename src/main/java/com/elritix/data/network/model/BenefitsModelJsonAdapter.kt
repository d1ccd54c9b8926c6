/*
 * Converts a JSON object to a BenefitsModel and back. fromJson reads the two benefit lists through
 * one shared list adapter and the banner through a nullable adapter, clearing one mask bit per key
 * found. It then builds the model through the cached default-arguments constructor, so missing
 * keys fall back to empty lists or null. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_list", "once_welfare_list", "banner")

    /**
     * Built from a parameterized List of BenefitsListModel type, so each element is parsed by the
     * adapter Moshi resolves for BenefitsListModel.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<kotlin.collections.List<BenefitsListModel>> =
        moshi.adapter<kotlin.collections.List<BenefitsListModel>>(Types.newParameterizedType(
        kotlin.collections.List::class.java, BenefitsListModel::class.java),
        kotlin.collections.emptySet(), "welfareList")

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter<LinkBannerModel?>(LinkBannerModel::class.java, kotlin.collections.emptySet(),
        "banner")

    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsModel {
        // Holds the welfare_list value, which becomes the welfareList property.
        var launchList: kotlin.collections.List<BenefitsListModel>? = null
        var onceList: kotlin.collections.List<BenefitsListModel>? = null
        var banner: LinkBannerModel? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null list is rejected rather than replaced by the empty default.
                    launchList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("welfareList", "welfare_list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    onceList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("onceList", "once_welfare_list", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // There is no null check here: an explicit JSON null is stored and still
                    // clears bit 2, giving the same null result as leaving the key out.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<BenefitsModel> =
            this.constructorRef ?:
        BenefitsModel::class.java.getDeclaredConstructor(
            kotlin.collections.List::class.java,
            kotlin.collections.List::class.java,
                LinkBannerModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // For example, JSON with only once_welfare_list leaves mask0 at 0xfffffffd, so bits 0 and
        // 2 stay set, welfareList becomes an empty list and banner becomes null.
        return localConstructor.newInstance(
            launchList,
            onceList,
            banner,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.welfareList)
        writer.name("once_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.onceList)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsModel)"
}
