/*
 * Maps DiscountReductionInfoModel to and from a JSON object with three integer totals and a data
 * array of detail entries. The integers share one Int adapter, and the array goes through a List
 * adapter that Moshi builds from the element type and that decodes each element as a
 * DiscountReductionInfoDetailModel. fromJson records each key seen by clearing a bit in a mask,
 * then builds the model through its default-argument constructor, cached after the first
 * reflective lookup, so absent keys keep the declared defaults, including an empty list. toJson
 * writes all four keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoModelJsonAdapter : JsonAdapter<DiscountReductionInfoModel> {

    constructor(moshi: Moshi) : super() {
        // Positions here give the indices 0 to 3 used by the when branches and the mask bits 1, 2,
        // 4 and 8.
        this.options = JsonReader.Options.of(
            "total_reduction_coin",
            "total_reduction_chapter", "total", "data"
        )
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "totalReductionCoin")
        // The parameterized List<DiscountReductionInfoDetailModel> type is needed because
        // List::class.java alone carries no element type for Moshi to resolve.
        this.listOfDiscountReductionInfoDetailModelAdapter =
                moshi.adapter(
                    Types.newParameterizedType(
                        List::class.java,
                        DiscountReductionInfoDetailModel::class.java
                    ), emptySet(), "data"
                )
    }

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoModel>? = null

    private val options: JsonReader.Options

    private val intAdapter: JsonAdapter<Int>

    private val listOfDiscountReductionInfoDetailModelAdapter: JsonAdapter<List<DiscountReductionInfoDetailModel>>

    override fun toString(): String =
        "GeneratedJsonAdapter(DiscountReductionInfoModel)"

    override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
        reader.beginObject()
        var totalReductionCoin: Int = 0
        var totalReductionChapter: Int = 0
        var total: Int = 0
        // data stays null until read; when the key is absent this null is passed but ignored,
        // since bit 3 is still set and the constructor supplies emptyList().
        var data: List<DiscountReductionInfoDetailModel>? = null
        // A cleared bit marks a parameter read from JSON; set bits make the constructor use its default.
        var mask: Int = 0xFFFFFFFF.toInt()
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                totalReductionCoin = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalReductionCoin",
                            "total_reduction_coin", reader
                        )
                mask = mask and 0xFFFFFFFEL.toInt() // = inv(1)
            }
            1 -> {
                totalReductionChapter = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalReductionChapter",
                            "total_reduction_chapter", reader
                        )
                mask = mask and 0xFFFFFFFDL.toInt() // = inv(2)
            }
            2 -> {
                total = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)
                mask = mask and 0xFFFFFFFBL.toInt() // = inv(4)
            }
            3 -> {
                // An explicit "data": null throws rather than becoming an empty list, while an
                // empty array gives an empty list with bit 3 cleared.
                data = this.listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "data",
                            "data", reader
                        )
                mask = mask and 0xFFFFFFF7L.toInt() // = inv(8)
            }
            -1 -> {
                // Keys outside the table are skipped together with their values.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Given {"total":5,"data":[]}, bits 4 and 8 are cleared and mask is 0xFFFFFFF3, so both
        // reduction totals default to 0; List::class.java appears here as the erased parameter
        // type.
        val localConstructor: Constructor<DiscountReductionInfoModel> = this.constructorRef
            ?: DiscountReductionInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            totalReductionCoin,
            totalReductionChapter,
            total,
            data,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_reduction_coin")
        this.intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_chapter")
        this.intAdapter.toJson(writer, value.totalReductionChapter)
        writer.name("total")
        this.intAdapter.toJson(writer, value.total)
        writer.name("data")
        // The list adapter writes data element by element, and an empty list becomes [].
        this.listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
