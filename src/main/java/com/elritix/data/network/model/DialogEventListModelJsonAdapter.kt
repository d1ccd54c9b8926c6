/*
 * Converts the JSON object {"name": ..., "eventList": [...]} to and from DialogEventListModel.
 * Because both properties have Kotlin defaults, fromJson tracks which keys were present in a bit
 * mask. It then builds the model through the constructor variant that takes that mask, so absent
 * keys get their declared defaults. The reflective constructor lookup is cached in constructorRef
 * after the first call. An explicit JSON null is still an error for either key. toJson always
 * writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogEventListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogEventListModel>() {
    private val options = JsonReader.Options.of("name", "eventList")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi picks an adapter for
     * List of DialogEventModel, not a raw List.
     */
    private val listOfDialogEventModelAdapter = moshi.adapter<List<DialogEventModel>>(
        Types.newParameterizedType(
            List::class.java,
            DialogEventModel::class.java
        ), emptySet(), "eventList"
    )

    @Volatile
    private var constructorRef: Constructor<DialogEventListModel>? = null

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        var name: String? = null
        var eventList: List<DialogEventModel>? = null
        // All bits start set, and each set bit tells the default-aware constructor to use that
        // parameter's default; bit 0 is name and bit 1 is eventList.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    // Clears bit 0 so the parsed name is used: -1 becomes -2 (0xfffffffe).
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    eventList = listOfDialogEventModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventList",
                        "eventList",
                        reader
                    )
                    // Clears bit 1; if both keys are read, the mask goes from -2 to -4 and no
                    // defaults apply.
                    mask = mask and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is consumed first, then its value, so that the next
                    // iteration starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the Kotlin defaults constructor: the two properties, an
        // int mask and the default-constructor marker type.
        val localConstructor = constructorRef
            ?: DialogEventListModel::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // An absent name is passed as null but ignored, because its mask bit is still set; for
        // example, mask -2 with eventList null yields an empty list.
        return localConstructor.newInstance(
            name,
            eventList,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DialogEventListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("eventList")
        // An empty list is written as [] rather than omitted.
        listOfDialogEventModelAdapter.toJson(writer, value.eventList)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"DialogEventListModel"})"
}
