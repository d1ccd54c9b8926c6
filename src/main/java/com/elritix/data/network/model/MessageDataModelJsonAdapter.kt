/*
 * Reads and writes MessageDataModel as a JSON object whose type_list and list keys hold arrays.
 * Each array goes through a list adapter that Moshi builds for the parameterized type, so element
 * parsing is delegated to the adapters for MessageTypeListModel and NewMessageModel. Keys that
 * arrive clear bits in a mask. The cached synthetic constructor then fills the remaining fields
 * with their empty-list defaults. toJson always writes both keys, type_list first.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems", "DeprecatedCallableAddReplaceWith")
class MessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDataModel>() {
    @Volatile
    private var constructorRef: Constructor<MessageDataModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type_list", "list")

    /**
     * Types.newParameterizedType describes List<MessageTypeListModel>, so Moshi returns a
     * collection adapter for that element type rather than for a raw List.
     */
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageTypeListModel::class.java),
            emptySet(), "typeList"
        )

    private val listOfNewMessageModelAdapter: JsonAdapter<List<NewMessageModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NewMessageModel::class.java),
            emptySet(), "list"
        )

    override fun fromJson(reader: JsonReader): MessageDataModel {
        reader.beginObject()
        var typeList: List<MessageTypeListModel>? = null
        var list: List<NewMessageModel>? = null
        // A bit stays set for each field that was not read, so the model's default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeList = listOfMessageTypeListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeList", "type_list", reader)
                    // Example: a body holding only list clears bit 1, leaving 0xfffffffd, so
                    // typeList becomes the emptyList() default.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    list = listOfNewMessageModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader aligned on the next key even when
                    // the unknown value is a nested array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both list parameters erase to List at runtime, so the lookup names List::class.java
        // twice, then the Int mask and the marker type.
        val localConstructor: Constructor<MessageDataModel> = this.constructorRef
            ?: MessageDataModel::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                typeList,
                list,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value.typeList)
        writer.name("list")
        listOfNewMessageModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 38 is the length of GeneratedJsonAdapter(MessageDataModel).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessageDataModel").append(')')
    }
}
