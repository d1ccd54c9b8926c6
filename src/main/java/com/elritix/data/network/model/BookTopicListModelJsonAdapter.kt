/*
 * Decodes and encodes a JSON object with keys topic_info and book_list as BookTopicListModel,
 * handing each value to a Moshi adapter for its own type. fromJson walks the object's keys once
 * and records which ones it saw in a bitmask. It then builds the model through Kotlin's
 * defaults-aware constructor, which is looked up by reflection once and cached in constructorRef.
 * toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookTopicListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookTopicListModel>() {

  /**
   * The position of each name is the index selectName returns, so 0 is topic_info and 1 is
   * book_list; reordering these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic_info", "book_list")

  private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> =
      moshi.adapter(BookTopicModel::class.java, kotlin.collections.emptySet(), "bookSelection")

  private val listOfTopicBookModelAdapter: JsonAdapter<List<TopicBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopicBookModel::class.java),
      kotlin.collections.emptySet(), "bookList")

  @Volatile
  private var constructorRef: Constructor<BookTopicListModel>? = null

  override fun fromJson(reader: JsonReader): BookTopicListModel {
    var bookSelection: BookTopicModel? = null
    var bookList: List<TopicBookModel>? = null
    // A set bit means the parameter was absent and the constructor applies its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
          // Clears bit 0; if only book_list is present the mask ends at 0xfffffffd, so the topic
          // argument takes its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null for book_list is rejected with a JsonDataException that names both
          // the property and the key, whereas topic_info may be null.
          bookList = listOfTopicBookModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookList", "book_list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<BookTopicListModel> = this.constructorRef
        ?: BookTopicListModel::class.java.getDeclaredConstructor(BookTopicModel::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        bookSelection,
        bookList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BookTopicListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic_info")
    nullableBookTopicModelAdapter.toJson(writer, value.bookSelection)
    writer.name("book_list")
    listOfTopicBookModelAdapter.toJson(writer, value.bookList)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BookTopicListModel").append(')') }
}
