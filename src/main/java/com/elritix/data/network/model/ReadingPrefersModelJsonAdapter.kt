/*
 * Converts a JSON object with a single list key to and from ReadingPrefersModel, handing the array
 * to a Moshi adapter for List<PreferModel>. fromJson clears the lowest bit of mask0 only when the
 * key appears. It then calls the defaults constructor through reflection, so a missing key yields
 * the model's empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ReadingPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingPrefersModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * Builds the parameterized type so that Moshi picks an adapter for PreferModel elements.
   */
  private val listOfPreferModelAdapter: JsonAdapter<List<PreferModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PreferModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ReadingPrefersModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReadingPrefersModel)"

  override fun fromJson(reader: JsonReader): ReadingPrefersModel {
    // Null works as the placeholder here because the constructor's List parameter is a reference
    // type.
    var list: List<PreferModel>? = null
    // Bits still set in mask0 tell the defaults constructor which parameters take their default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listOfPreferModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          // Example: {} leaves mask0 at -1 and list at null, which gives an empty list;
          // {"list":[]} clears bit 0 and leaves -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ReadingPrefersModel> = this.constructorRef
        ?: ReadingPrefersModel::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        list,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadingPrefersModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfPreferModelAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
