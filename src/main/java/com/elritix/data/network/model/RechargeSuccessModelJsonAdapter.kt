/*
 * Converts RechargeSuccessModel to and from a JSON object with the keys "code", "desc" and "data",
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson accepts
 * keys in any order and marks the ones it reads in a bit mask. It then calls the class's
 * default-argument constructor, so any absent key takes the class's own default. toJson writes all
 * three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RechargeSuccessModelJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeSuccessModel>() {
   /**
    * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson
    * depend on this order.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, 
      emptySet(), "code")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

   private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
      moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

   /**
    * The first fromJson call looks this up by reflection and later calls reuse it. If two first
    * calls run at once, each may look it up, and the one stored last is kept.
    */
   @Volatile
   private var constructorRef: Constructor<RechargeSuccessModel>? = null

   override fun fromJson(reader: JsonReader): RechargeSuccessModel {
      var code: Int = 0
      var desc: String? = null
      var data: DialogRecommendModel? = null
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // A key not in options gives -1, and the key and its value are skipped. A key that is
         // present with a JSON null throws rather than falling back to a default. Only an absent
         // key leaves its bit set.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
               desc = stringAdapter.fromJson(reader)
               if (desc == null) {
                  throw Util.unexpectedNull("desc", "desc", reader)
               }
               mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
               data = dialogRecommendModelAdapter.fromJson(reader)
               if (data == null) {
                  throw Util.unexpectedNull("data", "data", reader)
               }
               mask0 = mask0 and 0xfffffffb.toInt()
            }
         }
      }
      reader.endObject()
      // Each property read clears its bit in mask0; the constructor supplies defaults for bits still set
      val localConstructor: Constructor<RechargeSuccessModel> = this.constructorRef ?:
          RechargeSuccessModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, DialogRecommendModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only "code" in the input, mask0 ends as -2: bit 0 is cleared and bits 1 and 2 stay
      // set. desc and data therefore come from the constructor's defaults. The trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          code,
          desc,
          data,
          mask0,
          null
      )
   }

   override fun toJson(writer: JsonWriter, value: RechargeSuccessModel?) {
      if (value == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("code")
      intAdapter.toJson(writer, value.code)
      writer.name("desc")
      stringAdapter.toJson(writer, value.desc)
      writer.name("data")
      dialogRecommendModelAdapter.toJson(writer, value.data)
      writer.endObject()
   }

   /**
    * The capacity of 42 is exactly the length of "GeneratedJsonAdapter(RechargeSuccessModel)".
    */
   override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RechargeSuccessModel").append(')')
   }
}
