/*
 * Reads and writes a PraiseBenefitModel as a JSON object with one integer key, is_receive. Parsing
 * walks the object once and records in a bit mask which properties were present. It then builds
 * the model through Kotlin's default-argument constructor, found by reflection and cached after
 * first use, so absent keys get the class's declared defaults. Writing always emits the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PraiseBenefitModelJsonAdapter(moshi: Moshi) : JsonAdapter<PraiseBenefitModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isReceive")

  @Volatile
  private var constructorRef: Constructor<PraiseBenefitModel>? = null

  override fun fromJson(reader: JsonReader): PraiseBenefitModel {
    // Starts at 0 rather than null because the reflective constructor takes a primitive int. When
    // the key is absent, bit 0 of the mask stays set and the constructor substitutes the declared
    // default.
    var isReceive: Int? = 0
    reader.beginObject()
    // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              isReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReceive",
                  "is_receive", reader)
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
    // Looked up once and then stored. The trailing marker parameter selects the synthetic
    // default-argument constructor, and the final null passed below fills that parameter.
    val localConstructor: Constructor<PraiseBenefitModel> = this.constructorRef ?:
        PraiseBenefitModel::class.java.getDeclaredConstructor(Int::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        isReceive,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PraiseBenefitModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_receive")
    intAdapter.toJson(writer, value_.isReceive)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PraiseBenefitModel").append(')')
    }
}
