/*
 * Converts MessageTypeListModel to and from a JSON object whose keys type, name, show, unread_num
 * and checked fill id, title, show, unreadNum and platform. fromJson reads each known key with the
 * int, string or boolean adapter, skips unknown keys, and clears one mask bit per key read. The
 * values and the mask then go to the default-argument constructor, which is found by reflection
 * and cached in constructorRef. toJson writes all five keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageTypeListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageTypeListModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "name", "show",  "unread_num", "checked")
    /**
     * Shared by the type, unread_num and checked keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "show"
    )
    @Volatile
    private var constructorRef: Constructor<MessageTypeListModel>? = null
    override fun fromJson(reader: JsonReader): MessageTypeListModel? {
        var id = 0
        var title: String? = null
        var show = false
        var unreadNum = 0
        var platform = 0
        // Example: {"type":2,"show":true} clears the 1 and 4 bits, giving -6, so title, unreadNum
        // and platform take their defaults "", 0 and 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "type",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title= stringAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "title", "name",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null throws here rather than leaving show at false.
                    show = booleanAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "show", "show", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    unreadNum= intAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                        "unreadNum",
                        "unread_num",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A repeated key overwrites the earlier value; its mask bit is already clear.
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "checked",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unmatched keys are dropped together with their values, so extra fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor: the five properties, one int
        // mask, then the default-constructor marker.
        val localConstructor =
            constructorRef
                ?: MessageTypeListModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Boolean::class.java,Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            title,
            show,
            unreadNum,
            platform,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, model: MessageTypeListModel?) {
        // Null models are rejected; callers writing nullable values need the nullSafe wrapper
        // named in the message.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, model.id)
        writer.name("name")
        stringAdapter.toJson(writer, model.title)
        writer.name("show")
        booleanAdapter.toJson(writer, model.show)
        writer.name("unread_num")
        intAdapter.toJson(writer, model.unreadNum)
        writer.name("checked")
        intAdapter.toJson(writer, model.platform)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
                append("GeneratedJsonAdapter(").append("MessageTypeListModel")
                append(')')
            }
}
