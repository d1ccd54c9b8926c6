/*
 * Reads and writes UserActionPopModel as a JSON object with a "runtime" boolean and an "actions"
 * map of string keys to UserActionPopActionDetailModel, handing each field to a Moshi adapter
 * built once in the constructor. fromJson records which fields appeared in a bitmask and passes it
 * to the model's default-aware constructor, so absent fields take the model's defaults while
 * explicit nulls throw. toJson always writes both fields.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserActionPopModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionPopModel>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is runtime, 1 is actions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "runtime")

  private val mutableMapOfStringUserActionPopActionDetailModelAdapter:
      JsonAdapter<MutableMap<String, UserActionPopActionDetailModel>> =
          moshi.adapter<MutableMap<String, UserActionPopActionDetailModel>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, UserActionPopActionDetailModel::class.java),
      emptySet(), "actions")

  /**
   * Filled in by fromJson on first use; volatile so a constructor found on one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<UserActionPopModel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserActionPopModel").append(')') }

  public override fun fromJson(reader: JsonReader): UserActionPopModel {
    var runtime: Boolean? = false
    var actions: MutableMap<String, UserActionPopActionDetailModel>? = null
    // Starts with every bit set and each field read clears its own bit, e.g. reading only runtime
    // leaves -2, so actions still takes its default, while reading both leaves -4.
    var mask__0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          runtime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtime",
              "runtime", reader)

          mask__0 = mask__0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          actions =
              mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actions", "actions", reader)

          mask__0 = mask__0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes the two fields, the mask and a marker; Kotlin uses a parameter's
    // default wherever its mask bit is still set, so the placeholder values passed for missing
    // fields are ignored.
    val localConstructor: Constructor<UserActionPopModel> = this.constructorRef ?:
        UserActionPopModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        runtime,
        actions,
        mask__0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserActionPopModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("runtime")
    booleanAdapter.toJson(writer, value.runtime)
    writer.name("actions")
    mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value.actions)
    writer.endObject()
  }
}
