/*
 * Reads and writes a PrivilegeInfoModel as a JSON object with seven keys through Moshi. fromJson
 * matches each key against options, decodes it with the list, Int or String adapter for that
 * property and clears the key's bit in a mask. It then builds the model through the cached
 * defaults constructor, so omitted keys get the defaults declared in PrivilegeInfoModel. toJson
 * writes all seven properties back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivilegeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeInfoModel>() {

    /**
     * Positions here are the branch numbers and mask bit positions used in fromJson; both must
     * change together with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_buy",
        "first_buy_status",
        "member_privilege",
        "premium_book",
        "premium_book_h5",
        "dedicated_premium",
        "month_dedicated_premium"
    )

    /**
     * Types.newParameterizedType builds the List<FirstBuyModel> type, so Moshi returns a list
     * adapter that decodes each element as FirstBuyModel; the other two list adapters are built
     * the same way.
     */
    private val listOfFirstBuyModelAdapter: JsonAdapter<List<FirstBuyModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FirstBuyModel::class.java
            ),
            emptySet(), "firstBuy"
        )

    /**
     * Only firstBuyStatus is an Int, so this adapter serves that one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "firstBuyStatus"
    )

    private val listOfMemberPrivilegeModelAdapter: JsonAdapter<List<MemberPrivilegeModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MemberPrivilegeModel::class.java
            ), emptySet(), "memberPrivilege"
        )

    private val listOfPremiumBookModelAdapter: JsonAdapter<List<PremiumBookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PremiumBookModel::class.java),
        emptySet(), "premiumBook"
    )

    /**
     * Serves all three String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "premiumBookH5"
    )

    @Volatile
    private var constructorRef: Constructor<PrivilegeInfoModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrivilegeInfoModel)"
    }

    /**
     * Locals start at null or 0 and reach the constructor that way only when their bit stays set,
     * in which case the default replaces them. Example: JSON with only first_buy_status and
     * premium_book clears bits 1 (0x2) and 3 (0x8), so mask is 0xFFFFFFF5, and firstBuy,
     * memberPrivilege and the three strings become emptyList() or "". A key that is present with a
     * null value throws through unexpectedNull rather than taking the default.
     */
    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        var firstBuy: List<FirstBuyModel>? = null
        var firstBuyStatus = 0
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var premiumBook: List<PremiumBookModel>? = null
        var premiumBookH5: String? = null
        var dedicatedPremium: String? = null
        var monthDedicatedPremium: String? = null

        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key.
                    reader.skipValue()
                }
                0 -> {
                    firstBuy = listOfFirstBuyModelAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "firstBuy",
                            "first_buy", reader
                        )
                    // Clears bit 0; the six branches below clear bits 1 to 6 in the same order as
                    // options.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    firstBuyStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstBuyStatus", "first_buy_status", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    memberPrivilege =
                        listOfMemberPrivilegeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "memberPrivilege", "member_privilege", reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    premiumBook = listOfPremiumBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumBook", "premium_book", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    premiumBookH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumBookH5", "premium_book_h5", reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium", "dedicated_premium", reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    monthDedicatedPremium = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "monthDedicatedPremium",
                            "month_dedicated_premium", reader
                        )
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Seven parameter types in declaration order, then the Int mask and the marker; List
            // is given raw because the erased constructor signature carries no element type.
            @Suppress("UNCHECKED_CAST")
            localConstructor = PrivilegeInfoModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // Argument order must match the lookup above; null fills the marker slot.
        return localConstructor.newInstance(
            firstBuy,
            firstBuyStatus,
            memberPrivilege,
            premiumBook,
            premiumBookH5,
            dedicatedPremium,
            monthDedicatedPremium,
            mask,
            null
        )
    }

    /**
     * Writes all seven keys every time, even empty lists and strings, in the order of options.
     */
    override fun toJson(writer: JsonWriter, value: PrivilegeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_buy")
        listOfFirstBuyModelAdapter.toJson(writer, value.firstBuy)

        writer.name("first_buy_status")
        intAdapter.toJson(writer, value.firstBuyStatus)

        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)

        writer.name("premium_book")
        listOfPremiumBookModelAdapter.toJson(writer, value.premiumBook)

        writer.name("premium_book_h5")
        stringAdapter.toJson(writer, value.premiumBookH5)

        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value.dedicatedPremium)

        writer.name("month_dedicated_premium")
        stringAdapter.toJson(writer, value.monthDedicatedPremium)

        writer.endObject()
    }
}
