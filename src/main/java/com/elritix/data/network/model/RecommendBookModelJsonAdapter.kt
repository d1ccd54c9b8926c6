/*
 * Converts RecommendBookModel to and from a JSON object with the keys "book_id", "book_name",
 * "book_intro", "read_book_text" and "book_cover". fromJson accepts fields in any order and clears
 * a bit in mask0 for each field it reads. The default-argument constructor then fills in defaults
 * for keys that never appeared. One String adapter serves the three text fields. The cover goes
 * through a nullable adapter, so unlike the other fields it accepts a JSON null. toJson writes all
 * five keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {
   /**
    * Positions in this list map to the branches of fromJson and to the bits of mask0. For example,
    * "book_cover" is index 4 and is cleared by 0xffffffef.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "book_intro", "read_book_text", "book_cover")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, 
      emptySet(), "id")

   /**
    * This one instance decodes name, intro and readBookText. The "name" argument only labels this
    * lookup.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

   /**
    * Declared with a nullable type because cover may be null. fromJson therefore stores its result
    * without the null check that the other fields get.
    */
   private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

   @Volatile
   private var constructorRef: Constructor<RecommendBookModel>? = null

   override fun fromJson(reader: JsonReader): RecommendBookModel {
      var id: Int = 0
      var name: String? = null
      var intro: String? = null
      var readBookText: String? = null
      var cover: ImageModel? = null
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // An unknown key returns -1, and the key and its value are both discarded. For any known
         // key except book_cover, a JSON null throws, naming both the property and the JSON key.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
               mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
               name = stringAdapter.fromJson(reader)
               if (name == null) {
                  throw Util.unexpectedNull("name", "book_name", reader)
               }
               mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
               intro = stringAdapter.fromJson(reader)
               if (intro == null) {
                  throw Util.unexpectedNull("intro", "book_intro", reader)
               }
               mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
               readBookText = stringAdapter.fromJson(reader)
               if (readBookText == null) {
                  throw Util.unexpectedNull("readBookText", "read_book_text", reader)
               }
               mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
               // A JSON null here is stored as null and still clears bit 4, which gives the same
               // value as the default.
               cover = nullableImageModelAdapter.fromJson(reader)
               mask0 = mask0 and 0xffffffef.toInt()
            }
         }
      }
      reader.endObject()
      // Each property read clears its bit in mask0; the constructor supplies defaults for bits still set
      val localConstructor: Constructor<RecommendBookModel> = this.constructorRef ?:
          RecommendBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, ImageModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If the input holds only "book_id" and "book_name", bits 0 and 1 are cleared and mask0 is
      // -4. intro and readBookText then default to empty strings and cover to null.
      return localConstructor.newInstance(
          id,
          name,
          intro,
          readBookText,
          cover,
          mask0,
          null
      )
   }

   /**
    * Unlike fromJson, this writes every key, so a defaulted or null field still appears in the
    * output.
    */
   override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
      if (value == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("book_id")
      intAdapter.toJson(writer, value.id)
      writer.name("book_name")
      stringAdapter.toJson(writer, value.name)
      writer.name("book_intro")
      stringAdapter.toJson(writer, value.intro)
      writer.name("read_book_text")
      stringAdapter.toJson(writer, value.readBookText)
      writer.name("book_cover")
      nullableImageModelAdapter.toJson(writer, value.cover)
      writer.endObject()
   }

   /**
    * The capacity of 40 matches the length of "GeneratedJsonAdapter(RecommendBookModel)".
    */
   override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecommendBookModel").append(')')
   }
}
