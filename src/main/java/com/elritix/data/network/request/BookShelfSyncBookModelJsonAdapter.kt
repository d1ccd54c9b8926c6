/*
 * Converts BookShelfSyncBookModel to and from a JSON object with keys tid, order, order_file and
 * top. fromJson matches each key by its position in options and reads the value with the Int or
 * Float adapter. It records which keys it found in a bitmask and passes the values and the mask to
 * the reflective constructor cached in constructorRef, so absent keys get their Kotlin defaults.
 * toJson writes all four keys for any non-null value.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookShelfSyncBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncBookModel>() {

    /**
     * selectName returns the index of the key in this list, so branches 0 to 3 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "order_file",
        "top"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")

    /**
     * Set on the first fromJson call; threads racing on that first call may each look the
     * constructor up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncBookModel>? = null

    /**
     * 44 is the exact length: 21 prefix characters, 22 for the class name, and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookShelfSyncBookModel {
        var tid: Int? = 0
        var order: Float? = .0f
        var orderFile: Float? = .0f
        var top: Int? = 0
        // All bits start set, and each key read clears one (tid bit 0, order 1, order_file 2, top
        // 3). {"tid":5,"top":1} leaves -10, so order and orderFile take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws instead of keeping the default; a repeated key
                    // overwrites the earlier value.
                    tid = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tid", "tid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderFile = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFile", "order_file", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<BookShelfSyncBookModel>? = constructorRef
        return if (localConstructor == null) {
            val constructor = BookShelfSyncBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            constructor.newInstance(tid, order, orderFile, top, mask0, null)
        } else {
            localConstructor.newInstance(tid, order, orderFile, top, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        intAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.endObject()
    }
}
