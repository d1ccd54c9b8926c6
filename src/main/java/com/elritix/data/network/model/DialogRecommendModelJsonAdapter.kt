/*
 * Converts DialogRecommendModel to and from JSON with Moshi. Each property is handed to a child
 * adapter, and all child adapters are built once in the constructor from the given Moshi instance.
 * Reading walks the object's keys, stores each recognised value in a local and clears that key's
 * bit in a mask. The values and the mask then go to the class's default-argument constructor,
 * which is found by reflection on first use and cached. Writing emits the ten keys in a fixed
 * order. The options list, the branch numbers in fromJson and the key names in toJson must stay in
 * step.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogRecommendModel>() {
    /**
     * The index of each name is the branch selectName picks in fromJson: "result" is 0 and
     * "prize_list" is 9. Reordering this list without renumbering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "banner", "tj",
        "event", "first_open", "open", "upgrade_success", "is_first", "sign_tips",
        "prize_list")

    private val nullablePaymentMessageModelAdapter: JsonAdapter<PaymentMessageModel?> =
        moshi.adapter(PaymentMessageModel::class.java, emptySet(), "result")

    private val nullableDialogRecommendBannerModelAdapter:
            JsonAdapter<DialogRecommendBannerModel?> =
        moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

    /**
     * Handles the JSON key "tj" (index 2). The name "recommends" passed here differs from both
     * that key and the storeRecommend property written in toJson.
     */
    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
        moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
        moshi.adapter(DialogEventListModel::class.java, emptySet(), "event")

    /**
     * One String adapter serves all five string keys. A null result from it is treated as an error
     * by every caller below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstOpenTips")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isFirstOpen")

    private val listOfPrizeItemModelAdapter: JsonAdapter<List<PrizeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PrizeItemModel::class.java),
            emptySet(), "prizeList")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DialogRecommendModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        var paymentMessageModel: PaymentMessageModel? = null
        var dialogRecommendBannerModel: DialogRecommendBannerModel? = null
        var storeRecommendModel: StoreRecommendModel? = null
        var dialogEventListModel: DialogEventListModel? = null
        var firstOpenTips: String? = null
        var openTips: String? = null
        var upgradeSuccessTips: String? = null
        // Starts as false rather than null, so a non-null boxed value reaches the primitive
        // boolean parameter even when "is_first" is absent. The still-set mask bit then selects
        // the parameter's default instead.
        var isFirstOpen: Boolean? = false
        var signTips: String? = null
        var prizeList: List<PrizeItemModel>? = null
        // -1 has every bit set, meaning every parameter is still missing, and reading the key at
        // index n clears bit n. Example: an object with only "result" and "first_open" gives -1
        // and 0xfffffffe = 0xfffffffe, then and 0xffffffef = 0xffffffee. That leaves bits 0 and 4
        // clear, so every other parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming the name. Both
                    // the name and its value, however deeply nested, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Keys 0 to 3 accept a JSON null and store it as null.
                    paymentMessageModel = nullablePaymentMessageModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dialogRecommendBannerModel =
                        nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    storeRecommendModel = nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dialogEventListModel = nullableDialogEventListModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null for this key or any later one throws a
                    // JsonDataException naming both the property and the JSON key. Only an absent
                    // key falls back to the default.
                    firstOpenTips = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstOpenTips", "first_open", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    openTips = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("openTips", "open", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    upgradeSuccessTips = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("upgradeSuccessTips", "upgrade_success", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isFirstOpen = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isFirstOpen", "is_first", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    signTips = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("signTips", "sign_tips", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    prizeList = listOfPrizeItemModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("prizeList", "prize_list", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the later use see
        // the same value. Threads racing on the first call may each look up the constructor, and
        // the last store stays.
        @Suppress("Deprecation") val localConstructor: Constructor<DialogRecommendModel>? =
            this.constructorRef
        val constructorTmp: Constructor<DialogRecommendModel>
        if (localConstructor == null) {
            // The parameters are the ten property types in declaration order, then the Int mask
            // and the marker type, which together select Kotlin's synthetic default-argument
            // constructor. Boolean::class.java here is the primitive boolean type.
            val constructor = DialogRecommendModel::class.java.getDeclaredConstructor(
                PaymentMessageModel::class.java, DialogRecommendBannerModel::class.java,
                StoreRecommendModel::class.java, DialogEventListModel::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.java,
                String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructorTmp = constructor
        } else {
            constructorTmp = localConstructor
        }
        // Missing properties arrive as null, or false for isFirstOpen, and the constructor ignores
        // those arguments wherever their mask bit is set. The trailing null fills the marker
        // parameter. Constructor.newInstance wraps anything the constructor throws in an
        // InvocationTargetException.
        return constructorTmp.newInstance(paymentMessageModel, dialogRecommendBannerModel,
            storeRecommendModel, dialogEventListModel, firstOpenTips, openTips,
            upgradeSuccessTips, isFirstOpen, signTips, prizeList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in the same order as the options list, and each name matches its
            // index there. For example, storeRecommend goes under "tj", which fromJson reads as
            // index 2.
            writer.beginObject()
            writer.name("result")
            nullablePaymentMessageModelAdapter.toJson(writer, value.paymentMessage)
            writer.name("banner")
            nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)
            writer.name("tj")
            nullableStoreRecommendModelAdapter.toJson(writer, value.storeRecommend)
            writer.name("event")
            nullableDialogEventListModelAdapter.toJson(writer, value.eventList)
            writer.name("first_open")
            stringAdapter.toJson(writer, value.firstOpenTips)
            writer.name("open")
            stringAdapter.toJson(writer, value.openTips)
            writer.name("upgrade_success")
            stringAdapter.toJson(writer, value.upgradeSuccessTips)
            writer.name("is_first")
            booleanAdapter.toJson(writer, value.isFirst)
            writer.name("sign_tips")
            stringAdapter.toJson(writer, value.signTips)
            writer.name("prize_list")
            listOfPrizeItemModelAdapter.toJson(writer, value.prizeList)
            writer.endObject()
        }
    }
}
