package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import i.n.a.j_2
import i.n.a.k_2
import i.n.a.l_2
import i.n.a.m.a
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(
    moshi: k_2,
    types: Array<Type>
) : JsonAdapter<PaginationModel<T>>() {

    init {
        // Exactly one type argument is required; it supplies the list element type used for
        // "data".
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.a =
        JsonReader.a.a("data", "total", "next_offset", "next_id")

    /**
     * The element type comes from types[0], so the casts to List<T> below are not checked per
     * element.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.f(l_2.j(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.f(Int::class.javaPrimitiveType, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.f(Integer::class.java, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.f(String::class.java, emptySet(), "nextToken")

    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"PaginationModel"})"


    override fun b(reader: JsonReader): PaginationModel<T> {
        var data: List<T>? = null
        var total: Int = 0
        var next: Int? = null
        var nextToken: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.b()
        while (reader.k()) {
            @Suppress("USELESS_CAST")
            when (reader.c0(options)) {
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
                0 -> {
                    data = listOfTNullableAnyAdapter.b(reader) as List<T>? ?: throw a.u("data", "data", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    total = intAdapter.b(reader) ?: throw a.u("total", "total", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // A JSON null is kept and still clears bit 2, so it replaces the default 0.
                    next = nullableIntAdapter.b(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    nextToken = nullableStringAdapter.b(reader)
                    // Example: JSON with only data and next_id gives -1 & ~1 & ~8 = -10, so total
                    // and next take their defaults.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.d()
        val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef ?:
        PaginationModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Integer::class.java,
            String::class.java, Int::class.javaPrimitiveType, a.c).let {
            @Suppress("UNCHECKED_CAST")
            val constructor = it as Constructor<PaginationModel<T>>
            constructorRef = constructor
            constructor
        }
        // The two trailing arguments are the mask and the null marker; keep them after the four
        // properties.
        return localConstructor.newInstance(data, total, next, nextToken, mask0, null)
    }

    @Suppress("USELESS_CAST")
    override fun i(writer: j_2, value_: PaginationModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.w("data")
        listOfTNullableAnyAdapter.i(writer, value_.data as List<T>?)
        writer.w("total")
        intAdapter.i(writer, value_.total)
        // Written under the JSON key, not the property name, so output reads back through the same
        // options.
        writer.w("next_offset")
        nullableIntAdapter.i(writer, value_.next)
        writer.w("next_id")
        nullableStringAdapter.i(writer, value_.nextToken)
        writer.g()
    }
}
