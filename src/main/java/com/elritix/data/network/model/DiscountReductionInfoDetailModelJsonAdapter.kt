/*
 * Reads and writes DiscountReductionInfoDetailModel as a JSON object with reduction_coin and date
 * keys, both decoded by one shared Int adapter. fromJson clears bit 0 or bit 1 of a mask for each
 * key it finds, then calls the model's default-argument constructor, looked up by reflection once
 * and cached, so a missing key falls back to zero. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoDetailModelJsonAdapter : JsonAdapter<DiscountReductionInfoDetailModel> {

    constructor(moshi: Moshi) : super() {
        // Index 0 is reduction_coin and 1 is date; the when branches and the mask bits follow this
        // order.
        this.options = JsonReader.Options.of("reduction_coin", "date")
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "reductionCoin")
    }

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoDetailModel>? = null

    private val options: JsonReader.Options

    private val intAdapter: JsonAdapter<Int>

    override fun toString(): String =
        "GeneratedJsonAdapter(DiscountReductionInfoDetailModel)"

    override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
        reader.beginObject()
        var reductionCoin: Int = 0
        var date: Int = 0
        // A cleared bit marks a parameter read from JSON; set bits make the constructor use its default.
        var mask: Int = 0xFFFFFFFF.toInt()
        // With only date present, mask ends as 0xFFFFFFFD, so reductionCoin takes its default 0; a
        // JSON null for either key throws instead of defaulting, and unknown keys are skipped with
        // their values.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                reductionCoin = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reductionCoin", "reduction_coin", reader)
                mask = mask and 0xFFFFFFFEL.toInt() // = inv(1)
            }
            1 -> {
                date = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                mask = mask and 0xFFFFFFFDL.toInt() // = inv(2)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The signature is two Ints, then the mask and the marker; adding or reordering model
        // properties must change this list and the arguments below together.
        val localConstructor: Constructor<DiscountReductionInfoDetailModel> = this.constructorRef
            ?: DiscountReductionInfoDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            reductionCoin,
            date,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        this.intAdapter.toJson(writer, value.reductionCoin)
        writer.name("date")
        this.intAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
