/*
 * Moshi adapter for the generic PaginationModel, built with the single type argument for T so that
 * list elements are decoded by the element adapter Moshi supplies. fromJson tracks the keys it
 * found in a bit mask and calls the defaults constructor, while toJson writes all four keys. The
 * reflected constructor is cached after its first lookup.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<PaginationModel<T>>() {

    init {
        // Moshi hands in one Type per type parameter, and any other count throws
        // IllegalArgumentException at construction.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "total", "next_offset", "next_id")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextToken")

    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"PaginationModel"})"


    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data: List<T>? = null
        var total: Int = 0
        var next: Int? = null
        var nextToken: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // data and total must not be null, and a JSON null for either throws.
                    data = listOfTNullableAnyAdapter.fromJson(reader) as List<T>? ?: throw Util.unexpectedNull("data", "data", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // Absent and null differ here: an absent key keeps bit 2 set and yields the
                    // default 0, while an explicit null clears the bit and yields null.
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up on the raw class, so the cast to the parameterized type is
        // unchecked.
        val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef ?:
        PaginationModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Integer::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).let {
            @Suppress("UNCHECKED_CAST")
            val constructor = it as Constructor<PaginationModel<T>>
            constructorRef = constructor
            constructor
        }
        // For example, JSON with only data and total leaves mask0 at -4, with bits 2 and 3 set,
        // which gives next 0 and nextToken null.
        return localConstructor.newInstance(data, total, next, nextToken, mask0, null)
    }

    @Suppress("USELESS_CAST")
    override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data as List<T>?)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("next_offset")
        // The nullable adapters accept null values, so a null next or nextToken does not throw.
        nullableIntAdapter.toJson(writer, value_.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value_.nextToken)
        writer.endObject()
    }
}
