/*
 * Converts between a JSON object with code, desc and data keys and a PaymentResultModel. fromJson
 * reads values into locals, clears one mask bit per key read, then calls the cached synthetic
 * constructor. purchaseToken and skuId have no key in options, are never read or written, and
 * always take their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName")
class PaymentResultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * A nested data object is parsed by whatever adapter Moshi supplies for DialogRecommendModel.
     */
    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
            moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var dataResult: DialogRecommendModel?
        var codeResult: Int?
        var messageResult: String?
        var mask0 = -1
        reader.beginObject()
        var code: Int? = 0
        var message: String? = null
        var data: DialogRecommendModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codeResult = intAdapter.fromJson(reader)
                    if (codeResult == null) {
                        // A JSON null throws here; only an absent key falls back to the default.
                        throw Util.unexpectedNull("code", "code", reader)
                    } else {
                        code = codeResult
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    messageResult = stringAdapter.fromJson(reader)
                    if (messageResult == null) {
                        throw Util.unexpectedNull("message", "desc", reader)
                    } else {
                        message = messageResult
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    dataResult = dialogRecommendModelAdapter.fromJson(reader)
                    if (dataResult == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    } else {
                        data = dataResult
                        // Bit 2. With all three keys present, mask0 becomes -1 and -2 and -3 and
                        // -5, which is 0xfffffff8 or -8. Bits 3 and 4 stay set.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reflected parameter types cover five properties, including the two transient
        // strings, then the int mask and the marker.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor (includes default markers)
        @Suppress("RemoveExplicitTypeArguments")
        val localConstructorRef = this.constructorRef ?: PaymentResultModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                DialogRecommendModel::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The two nulls go to purchaseToken and skuId. Bits 3 and 4 are never cleared, so the
        // constructor gives both their empty-string defaults. A missing data key likewise leaves
        // bit 2 set and yields DialogRecommendModel().
        return localConstructorRef.newInstance(
                code,
                message,
                data,
                null,
                null,
                mask0,
                null
        )
    }

    /**
     * Writes only the three keys, so a decode-then-encode round trip drops purchaseToken and
     * skuId.
     */
    override fun toJson(writer: JsonWriter, value: PaymentResultModel?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 40 is the exact length of GeneratedJsonAdapter(PaymentResultModel): 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentResultModel").append(')')
    }
}
