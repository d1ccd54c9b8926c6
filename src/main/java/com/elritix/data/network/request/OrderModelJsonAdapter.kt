/*
 * Reads and writes OrderModel as a JSON object whose property fee travels under the key
 * product_id. Parsing clears one bitmask bit per key seen. It then calls Kotlin's
 * default-arguments constructor, looked up by reflection once and cached, so absent keys get the
 * declared defaults. Writing emits both keys every time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * CLASS TYPE: Adapter
 */
@Suppress("DEPRECATION", "unused", "PrivatePropertyName", "LocalVariableName",
        "ClassName", "MemberVisibilityCanBePrivate")
class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_id",
            "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fee")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    override fun fromJson(reader: JsonReader): OrderModel {
            // Starts at 0 rather than null because the constructor takes a primitive int. When the
            // key is absent, bit 1 stays set and the constructor ignores this placeholder in
            // favour of the default.
            var type: Int? = 0
            reader.beginObject()
            var fee: String? = null
            var mask0 = -1
            while (reader.hasNext()) {
                // selectName returns 0 for product_id, 1 for type, or -1 for any other key, which
                // is skipped together with its value.
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        fee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee",
                                    "product_id", reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        // An explicit null throws here instead of leaving the placeholder 0 in
                        // place.
                        type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                                    "type", reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    else -> Unit
                }
            }
            reader.endObject()
            val localConstructor: Constructor<OrderModel> = this.constructorRef ?:
                OrderModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the reflected signature: fee, type, then the mask and a
            // null marker.
            return localConstructor.newInstance(fee, type, mask0, null)
        }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("product_id")
            stringAdapter.toJson(writer, value.fee)
            writer.name("type")
            intAdapter.toJson(writer, value.type)
            writer.endObject()
        }

    /**
     * A capacity of 32 fits exactly: 21 prefix characters, 10 for OrderModel and one parenthesis.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("OrderModel").append(')').toString()
}
