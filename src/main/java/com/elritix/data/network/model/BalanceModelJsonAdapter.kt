/*
 * Reads and writes BalanceModel as a JSON object of seven integer keys through Moshi. fromJson
 * walks the object once, matching each key against options, storing its value and clearing that
 * key's bit in mask, while keys that never appear keep their bit set. The values and mask then go
 * to BalanceModel's default-argument constructor, which is found once by reflection and cached in
 * constructorRef, and which uses the declared default for every parameter whose bit is still set.
 * toJson writes all seven keys back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {

    /**
     * The position of each key fixes the number selectName returns, and that number is both the
     * when branch and the mask bit below, so a key added or moved here must move in all three
     * places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coin",
        "premium",
        "dedicated_premium",
        "gold_total",
        "gold_remain",
        "cash_total",
        "cash_remain"
    )

    /**
     * One Int adapter is shared by all seven fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "coin")

    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BalanceModel {
        reader.beginObject()

        // These zeros are only placeholders: while a key is absent its mask bit stays set and the
        // constructor ignores the value passed for it.
        var coinValue: Int? = 0

        var premiumValue: Int? = 0

        var dedicatedPremiumValue: Int? = 0

        var goldTotalValue: Int? = 0

        var goldRemainValue: Int? = 0

        var cashTotalValue: Int? = 0

        var cashRemainValue: Int? = 0

        // All bits start set, so every parameter would take its default, and each key read clears
        // its own bit; for a body holding only coin and gold_total, -1 and ~1 and ~8 gives
        // 0xfffffff6, so only those two come from the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; unknown keys are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    coinValue = intAdapter.fromJson(reader)
                    // A key present with a JSON null fails the parse instead of falling back to
                    // the default, and a repeated key simply overwrites the earlier value.
                    if (coinValue == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                    // Clears bit 0; each later branch clears the next bit, up to bit 6 for
                    // cash_remain.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    premiumValue = intAdapter.fromJson(reader)
                    if (premiumValue == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dedicatedPremiumValue = intAdapter.fromJson(reader)
                    if (dedicatedPremiumValue == null) {
                        throw Util.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium", reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    goldTotalValue = intAdapter.fromJson(reader)
                    if (goldTotalValue == null) {
                        throw Util.unexpectedNull("goldTotal", "gold_total", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    goldRemainValue = intAdapter.fromJson(reader)
                    if (goldRemainValue == null) {
                        throw Util.unexpectedNull("goldRemain", "gold_remain", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    cashTotalValue = intAdapter.fromJson(reader)
                    if (cashTotalValue == null) {
                        throw Util.unexpectedNull("cashTotal", "cash_total", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    cashRemainValue = intAdapter.fromJson(reader)
                    if (cashRemainValue == null) {
                        throw Util.unexpectedNull("cashRemain", "cash_remain", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Read into a local so the volatile field is read only once per call.
        var constructorRef: Constructor<BalanceModel>? = this.constructorRef
        if (constructorRef == null) {
            // Seven Int parameters, then the Int mask and the marker type, select Kotlin's
            // synthetic default-argument constructor rather than the primary one.
            constructorRef = BalanceModel::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Arguments must keep the options order, because the mask bits refer to these positions;
        // the trailing null fills the marker slot.
        return constructorRef.newInstance(
            coinValue,
            premiumValue,
            dedicatedPremiumValue,
            goldTotalValue,
            goldRemainValue,
            cashTotalValue,
            cashRemainValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceModel?) {
        // Null is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds a default value, so the output always has all
        // seven.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)

        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)

        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)

        writer.name("gold_total")
        intAdapter.toJson(writer, value_.goldTotal)

        writer.name("gold_remain")
        intAdapter.toJson(writer, value_.goldRemain)

        writer.name("cash_total")
        intAdapter.toJson(writer, value_.cashTotal)

        writer.name("cash_remain")
        intAdapter.toJson(writer, value_.cashRemain)

        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for the model
        // name and 1 for the bracket.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("BalanceModel").append(')')
        }
    }
}
