/*
 * Converts TotalPaginationModel<T> to and from JSON for the single item type T given at
 * construction, and hands each field to a Moshi adapter looked up once. fromJson reads keys in any
 * order, skips unknown ones and records in mask0 which fields were present. It then calls the
 * model's Kotlin default-arguments constructor, found by reflection and cached, so absent fields
 * get their declared defaults. toJson writes all four keys.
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

class TotalPaginationModelJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<TotalPaginationModel<T>>() {
  init {
    // Moshi passes the resolved type arguments, and exactly one is needed for T: for example, Foo
    // for a TotalPaginationModel<Foo>.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic" +
          " type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset",
      "next_id")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  private val nullableTotalModelAdapter: JsonAdapter<TotalModel?> =
      moshi.adapter(TotalModel::class.java, emptySet(), "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "next")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nextToken")

  @Volatile
  private var constructorRef: Constructor<TotalPaginationModel<T>>? = null

  override fun fromJson(reader: JsonReader): TotalPaginationModel<T> {
    var localData: List<T>? = null
    var total: TotalModel? = null
    var next: Int? = null
    var nextToken: String? = null
    // All bits start set. Bits 0 to 3 stand for data, total, next and nextToken, and a cleared bit
    // tells the constructor to use the value read instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          localData = listOfTNullableAnyAdapter.fromJson(reader)
          // A data value that is present but null is an error, while a missing data key falls back
          // to the empty list.
          if (localData == null) {
            throw Util.unexpectedNull("data", "data", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // total
          total = nullableTotalModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // next
          next = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // nextToken
          nextToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<TotalPaginationModel<T>> = this.constructorRef ?:
        (TotalPaginationModel::class.java.getDeclaredConstructor(List::class.java, TotalModel::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<TotalPaginationModel<T>>).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker parameter, which only sets this constructor's signature
    // apart from the primary one.
    return localConstructor.newInstance(
        localData,
        total,
        next,
        nextToken,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TotalPaginationModel<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("total")
    nullableTotalModelAdapter.toJson(writer, value.total)
    writer.name("next_offset")
    nullableIntAdapter.toJson(writer, value.next)
    writer.name("next_id")
    nullableStringAdapter.toJson(writer, value.nextToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TotalPaginationModel").append(')') }
}
