/*
 * Reads and writes FeedDetailModel as JSON with the keys reply and user_feed, passing each value
 * to Moshi's adapter for its type. Both properties are nullable, so fromJson accepts explicit
 * nulls and does not fail on them itself. A bit mask records which keys appeared, and the cached
 * reflective defaults constructor fills the rest with null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedDetailModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reply", "user_feed")

  private val nullableFeedDetailReplyModelAdapter: JsonAdapter<FeedDetailReplyModel?> =
      moshi.adapter(FeedDetailReplyModel::class.java, emptySet(), "reply")

  private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> =
      moshi.adapter(UserFeedModel::class.java, emptySet(), "userFeed")

  @Volatile
  private var constructorRef: Constructor<FeedDetailModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedDetailModel").append(')')
      }

  override fun fromJson(reader: JsonReader): FeedDetailModel {
    // Bit 0 is reply and bit 1 is user_feed; a cleared bit means the parsed value is passed as
    // given. For example, an object with only user_feed ends with mask 0xfffffffd, so reply takes
    // its default.
    var mask0 = -1
    reader.beginObject()
    var reply: FeedDetailReplyModel? = null
    var userFeed: UserFeedModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored as null and still clears the bit, which gives the same result as
          // a missing key.
          reply = nullableFeedDetailReplyModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userFeed = nullableUserFeedModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FeedDetailModel> = this.constructorRef ?:
        FeedDetailModel::class.java.getDeclaredConstructor(FeedDetailReplyModel::class.java,
        UserFeedModel::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        reply,
        userFeed,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedDetailModel?) {
    // Only the object itself must be non-null; null properties are written through the nullable
    // delegates.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reply")
    nullableFeedDetailReplyModelAdapter.toJson(writer, value.reply)
    writer.name("user_feed")
    nullableUserFeedModelAdapter.toJson(writer, value.userFeed)
    writer.endObject()
  }
}
