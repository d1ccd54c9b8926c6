/*
 * Converts CloudBookShelfModel to and from JSON objects with Moshi. fromJson walks the object key
 * by key, matches each name against options, decodes the value with the adapter for its type, and
 * clears one bit of a mask for every property it sees. It then builds the model through Kotlin's
 * default-argument constructor, which is found by reflection once and cached in constructorRef, so
 * keys that are absent fall back to the class defaults. toJson writes all sixteen keys in the same
 * order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

internal class CloudBookShelfModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudBookShelfModel>() {

  /**
   * Position in this list is the index selectName returns. Index i maps to when branch i and to
   * mask bit 1 shl i; for example "order" is index 13, bit 8192. Reordering the names means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tid", "name",
      "section_id", "book_status", "book_update", "book_chapters", "last_chapter_id",
      "last_chapter_title", "isGive", "book_cover", "book_score", "badge_text", "badge_color",
      "order", "order_file", "top")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sectionId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "bookUpdate")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java,
      emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "order")

  @Volatile
  private var constructorRef: Constructor<CloudBookShelfModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CloudBookShelfModel").append(')') }

  override fun fromJson(reader: JsonReader): CloudBookShelfModel {
    var tId: String? = null
    var bookName: String? = null
    // These zero and null starting values are only placeholders. When a key is absent its mask bit
    // stays set, and the constructor uses the class default instead of this value.
    var sectionId: Int? = 0
    var bookStatus: Int? = 0
    var bookUpdate: Long? = 0L
    var bookChapters: Int? = 0
    var lastChapterId: Int? = 0
    var lastChapterTitle: String? = null
    var isGive: Int? = 0
    var cover: ImageModel? = null
    var bookScore: String? = null
    var badgeText: String? = null
    var badgeColor: String? = null
    var order: Float? = 0f
    var orderFile: Float? = 0f
    var top: Int? = 0
    // All 32 bits set means every parameter takes its default, and each matched key clears its
    // bit. With only "tid" and "name" present, mask0 ends as -1 and ~1 and ~2 = -4, so the other
    // fourteen parameters take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, and those names are skipped along with
      // their values. A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property fails here, and the message names both
          // the Kotlin property and the JSON key.
          tId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tId", "tid",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
              "name", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus",
              "book_status", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate",
              "book_update", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          bookChapters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookChapters",
              "book_chapters", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
              "last_chapter_id", reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          lastChapterTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          isGive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGive", "isGive", reader)
              
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          // Cover accepts null, and its bit is still cleared, so an explicit null replaces
          // whatever default the class declares.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          bookScore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore",
              "book_score", reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
              "badge_text", reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor",
              "badge_color", reader)
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          order = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          orderFile = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderFile",
              "order_file", reader)
          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
          mask0 = mask0 and (32768.inv())
        }
      }
    }
    reader.endObject()
    // The lookup signature is the sixteen property types followed by an int mask and the
    // DefaultConstructorMarker, matching Kotlin's synthetic constructor for default arguments. Any
    // change to the property list or types must be mirrored here, or getDeclaredConstructor throws
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CloudBookShelfModel> = this.constructorRef ?:
        CloudBookShelfModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java,
        String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The boxed locals unbox into the primitive parameters, mask0 selects which of them are
    // replaced by defaults, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        tId,
        bookName,
        sectionId,
        bookStatus,
        bookUpdate,
        bookChapters,
        lastChapterId,
        lastChapterTitle,
        isGive,
        cover,
        bookScore,
        badgeText,
        badgeColor,
        order,
        orderFile,
        top,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CloudBookShelfModel?) {
    // A null model is rejected rather than written as JSON null; callers that need null output
    // must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tid")
    stringAdapter.toJson(writer, value.tId)
    writer.name("name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("book_status")
    intAdapter.toJson(writer, value.bookStatus)
    writer.name("book_update")
    longAdapter.toJson(writer, value.bookUpdate)
    writer.name("book_chapters")
    intAdapter.toJson(writer, value.bookChapters)
    writer.name("last_chapter_id")
    intAdapter.toJson(writer, value.lastChapterId)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value.lastChapterTitle)
    writer.name("isGive")
    intAdapter.toJson(writer, value.isGive)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.cover)
    writer.name("book_score")
    stringAdapter.toJson(writer, value.bookScore)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value.badgeText)
    writer.name("badge_color")
    stringAdapter.toJson(writer, value.badgeColor)
    writer.name("order")
    floatAdapter.toJson(writer, value.order)
    writer.name("order_file")
    floatAdapter.toJson(writer, value.orderFile)
    writer.name("top")
    intAdapter.toJson(writer, value.top)
    writer.endObject()
  }
}
