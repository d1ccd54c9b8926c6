/*
 * Converts MessageListModel to and from a JSON object with the keys id, title, content,
 * status_code and add_time. fromJson finds each key's index in options and reads the value with
 * the shared int or string adapter. Each key read also clears its bit in a mask. The values and
 * the mask then go to the Kotlin default-argument constructor, which is found by reflection once
 * and then cached, so keys missing from the JSON take the class's declared defaults. toJson writes
 * all five keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListModel>() {
    /**
     * The when branches in fromJson match on these positions: 0 is id and 4 is add_time.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "content", "status_code", "add_time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null
    override fun fromJson(reader: JsonReader): MessageListModel? {
        var id = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime = 0
        // A set bit means that parameter uses its default; all bits start set and each key read
        // clears one, e.g. reading only id and title gives -1 & ~1 & ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title= stringAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "title", "title",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    content= stringAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "content", "content", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    statusCode= stringAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    addTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addTime", "add_time",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor =
            constructorRef
                ?: MessageListModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // The trailing null fills the marker parameter; parameters whose mask bit is still set get
        // their defaults, so the zero and null locals are ignored for them.
        return localConstructor.newInstance(
            id,
            title,
            content,
            statusCode,
            addTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, model: MessageListModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, model.id)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.name("content")
        stringAdapter.toJson(writer, model.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, model.statusCode)
        writer.name("add_time")
        intAdapter.toJson(writer, model.addTime)
        writer.endObject()
    }

    /**
     * 38 is the exact result length: 21 prefix characters, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
                append("GeneratedJsonAdapter(").append("MessageListModel")
                append(')')
            }
}
