/*
 * Converts PaymentChannelsModel to and from a JSON object with the keys "data" and "is_review"
 * using Moshi. Reading walks the object once, hands each known key to a nested adapter and skips
 * unknown keys. It records which keys appeared as cleared bits in an int mask, then builds the
 * model through a cached reflective constructor that takes that mask. Writing always emits both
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

class PaymentChannelsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsModel>() {
    /**
     * Index 0 is "data" and index 1 is "is_review"; these are the values selectName returns for
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "is_review")

    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java),
            emptySet(), "channels")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isReview")

    /**
     * Filled on the first fromJson call and reused after that; if two threads race here, both look
     * up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        var paymentChannels: List<PaymentChannelModel>? = null
        var isReview: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "data" throws instead of being stored, so only a non-null
                    // list is kept from a present key.
                    paymentChannels = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channels", "data", reader)
                    // Clears bit 0, so after reading "data" the mask goes from -1 to -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isReview", "is_review", reader)
                    // Clears bit 1: with both keys present the mask ends as -4, and with only
                    // "is_review" present it ends as -3, leaving bit 0 set for the list.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit in mask0 marks a parameter read from JSON; the others take their defaults.
        val localConstructor: Constructor<PaymentChannelsModel> =
            this.constructorRef ?:
            PaymentChannelsModel::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; a missing "data" passes null for the list
        // with its bit still set.
        return localConstructor.newInstance(paymentChannels, isReview, mask0, null)
    }

    /**
     * Unlike fromJson, which ignores unknown keys, this writes exactly the two mapped keys.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(PaymentChannelsModel)": 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString (42) {
        append("GeneratedJsonAdapter(").append("PaymentChannelsModel").append(')')
    }
}
