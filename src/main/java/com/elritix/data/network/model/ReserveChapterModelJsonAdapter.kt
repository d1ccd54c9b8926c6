/*
 * Reads and writes ReserveChapterModel as a JSON object with eight numeric keys. Five of the
 * values go through one shared Long delegate and three through one Int delegate. fromJson marks
 * each key it finds by clearing a bit in a mask, then builds the result through a constructor
 * found once by reflection and kept in a volatile field. That constructor applies the class
 * defaults wherever a bit is still set. toJson writes the eight keys back in the same order as the
 * options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ReserveChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveChapterModel>() {
  /**
   * selectName returns the index in this list, and the when cases 0 to 7 below rely on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appy_time", "chapter_id",
      "end_countdown", "end_time", "is_user_free", "start_countdown", "start_time",
      "user_free_status")

  /**
   * Shared by appy_time, end_countdown, end_time, start_countdown and start_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "appyTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "chapterId")

  @Volatile
  private var constructorRef: Constructor<ReserveChapterModel>? = null

  override fun fromJson(reader: JsonReader): ReserveChapterModel {
    var appyTime: Long = 0
    var chapterId: Int = 0
    var endCountdown: Long = 0
    var endTime: Long = 0
    var isUserFree: Int = 0
    var startCountdown: Long = 0
    var startTime: Long = 0
    var userFreeStatus: Int = 0
    // Bits 0 to 7 follow the options order. A bit left set means the key was absent, and the
    // constructor then uses the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws, even though the property has a default; a missing key
          // does not.
          appyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appyTime",
              "appy_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endCountdown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endCountdown",
              "end_countdown", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isUserFree = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserFree",
              "is_user_free", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startCountdown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startCountdown",
              "start_countdown", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "start_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userFreeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userFreeStatus",
              "user_free_status", reader)
          // Clears bit 7 (0x80). Example: input holding only chapter_id and end_time clears bits 1
          // and 3, giving 0xFFFFFFF5.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the primary constructor in order: eight field types, then an
    // Int for the mask, then the marker. Any mismatch makes the lookup throw NoSuchMethodException
    // on the first parse.
    val localConstructor = constructorRef ?:
        ReserveChapterModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Every default in ReserveChapterModel is zero and every local starts at zero, so the values
    // come out the same whatever the mask holds; the mask only matters if a default changes.
    return localConstructor.newInstance(
        appyTime,
        chapterId,
        endCountdown,
        endTime,
        isUserFree,
        startCountdown,
        startTime,
        userFreeStatus,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReserveChapterModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written unconditionally, so zero values appear in the output rather than being
    // omitted.
    writer.beginObject()
    writer.name("appy_time")
    longAdapter.toJson(writer, value.appyTime)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("end_countdown")
    longAdapter.toJson(writer, value.endCountdown)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.name("is_user_free")
    intAdapter.toJson(writer, value.isUserFree)
    writer.name("start_countdown")
    longAdapter.toJson(writer, value.startCountdown)
    writer.name("start_time")
    longAdapter.toJson(writer, value.startTime)
    writer.name("user_free_status")
    intAdapter.toJson(writer, value.userFreeStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReserveChapterModel").append(')') }
}
