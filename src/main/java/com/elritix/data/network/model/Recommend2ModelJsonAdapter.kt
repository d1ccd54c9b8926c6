/*
 * Converts Recommend2Model to and from a JSON object with the keys "name", "data", "type",
 * "limit_time" and "pos_id". fromJson accepts fields in any order and clears one bit of a mask for
 * each field it reads. It then builds the model through its default-argument constructor, so
 * missing keys fall back to the data class defaults. The three Int properties share one adapter,
 * and each list element goes through whatever adapter Moshi supplies for RecommendBookModel.
 * toJson writes every key, including those that were defaulted on input.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {
   /**
    * The index returned by selectName follows this order: 0 is name and 4 is pos_id. Bit n of
    * mask0 belongs to index n.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
      "limit_time", "pos_id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

   /**
    * Built for List<RecommendBookModel> as a parameterized type, so each element is decoded by
    * Moshi's RecommendBookModel adapter.
    */
   private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendBookModel::class.java),
      emptySet(), "data")

   /**
    * This single adapter serves type, limitTime and postId. The "type" argument only names the
    * property in error messages for this lookup.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

   @Volatile
   private var constructorRef: Constructor<Recommend2Model>? = null

   override fun fromJson(reader: JsonReader): Recommend2Model {
      var name: String? = null
      var data: List<RecommendBookModel>? = null
      var type: Int = 0
      var limitTime: Int = 0
      var postId: Int = 0
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // Unknown keys are skipped together with their values. A present key whose value is JSON
         // null throws, and the error names both the Kotlin property and the JSON key, for example
         // postId and pos_id.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               name = stringAdapter.fromJson(reader)
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader)
               }
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
               data = listOfRecommendBookModelAdapter.fromJson(reader)
               if (data == null) {
                  throw Util.unexpectedNull("data", "data", reader)
               }
               mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
               type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
               mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
               limitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
               mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
               postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "pos_id", reader)
               mask0 = mask0 and 0xffffffef.toInt()
            }
         }
      }
      reader.endObject()
      // Each property read clears its bit in mask0; the constructor supplies defaults for bits still set
      val localConstructor: Constructor<Recommend2Model> = this.constructorRef ?:
          Recommend2Model::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If the input holds only "name" and "pos_id", bits 0 and 4 are cleared and mask0 ends as
      // -18. The constructor then applies defaults for data, type and limitTime: an empty list and
      // two zeros.
      return localConstructor.newInstance(
          name,
          data,
          type,
          limitTime,
          postId,
          mask0,
          null
      )
   }

   override fun toJson(writer: JsonWriter, value: Recommend2Model?) {
      if (value == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      stringAdapter.toJson(writer, value.name)
      writer.name("data")
      listOfRecommendBookModelAdapter.toJson(writer, value.data)
      writer.name("type")
      intAdapter.toJson(writer, value.type)
      // The JSON key names differ from the property names here ("limit_time" and "pos_id" for
      // limitTime and postId). They must match the keys in options so that output read back maps
      // to the same fields.
      writer.name("limit_time")
      intAdapter.toJson(writer, value.limitTime)
      writer.name("pos_id")
      intAdapter.toJson(writer, value.postId)
      writer.endObject()
   }

   /**
    * The capacity of 37 is the length of "GeneratedJsonAdapter(Recommend2Model)".
    */
   override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Recommend2Model").append(')')
   }
}
