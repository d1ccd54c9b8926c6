/*
 * Serializes the generic BenefitsCardListModel for one concrete element type that is supplied when
 * the adapter is built. Construction checks that exactly one type argument was given and builds a
 * List adapter for it. That one adapter then reads and writes all three lists. fromJson records in
 * a bit mask which keys arrived, so lists missing from the JSON become the model's empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class BenefitsCardListModelJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<BenefitsCardListModel<T>>() {
    init {
        // Creating the adapter with zero types or several types fails here with
        // IllegalArgumentException, before types[0] is read below.
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                append(types.size)
            }
        }
    }

    private val options =
        JsonReader.Options.of("not_used", "used", "not_expire")
    /**
     * Elements go to whatever adapter Moshi has for types[0]. For example, with types[0] as String
     * this is a List<String> adapter.
     */
    private val listOfTNullableAnyAdapter = moshi.adapter<List<T>>(
        Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "unUseList"
    )

    @Volatile
    private var constructorRef: Constructor<BenefitsCardListModel<T>>? = null
    override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
        var unUseList: List<T>? = null
        var usedList: List<T>? = null
        var loseList: List<T>? = null
        // Each property read clears its bit; the constructor uses defaults for bits still set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws JsonDataException, while a missing key yields
                    // emptyList() through the mask. For example, when only "used" is present the
                    // mask is 0xFFFFFFFD, so not_used and not_expire become empty.
                    unUseList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unUseList",
                        "not_used",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    usedList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "usedList",
                        "used",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    loseList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loseList",
                        "not_expire",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor is looked up on the raw class without generic information, so the cast
        // to the T-typed constructor is unchecked. Because the parameters are erased to List, the
        // single cached lookup serves this adapter for its element type.
        val localConstructor: Constructor<BenefitsCardListModel<T>> =
            this.constructorRef ?: (BenefitsCardListModel::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<BenefitsCardListModel<T>>)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(unUseList, usedList, loseList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes all three keys, empty lists included, with each element encoded by the element
        // adapter.
        writer.name("not_used")
        listOfTNullableAnyAdapter.toJson(writer, value.unUseList)
        writer.name("used")
        listOfTNullableAnyAdapter.toJson(writer, value.usedList)
        writer.name("not_expire")
        listOfTNullableAnyAdapter.toJson(writer, value.loseList)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is only an initial capacity for the builder.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("BenefitsCardListModel")
            append(')')
        }
    }
}
