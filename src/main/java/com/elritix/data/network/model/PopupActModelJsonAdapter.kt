/*
 * Converts PopupActModel to and from a JSON object with eleven keys. One options table maps each
 * key to an index; fromJson switches on that index, hands the value to one of four type adapters
 * built once from Moshi, and then calls the constructor. toJson writes the same keys in the same
 * order, so its output reads back through fromJson. displayTime is left out in both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION",
        "RedundantVisibilityModifier")
public class PopupActModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActModel>() {
    /**
     * Indexes here are the when branches in fromJson: id is 0 and confirm_rect is 10, so
     * reordering this list without renumbering the branches would route values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "image",
            "url", "start_time", "end_time", "pop_position", "icon", "cancel_rect", "confirm_rect")

    /**
     * Shared by id and pop_position; stringAdapter below serves all five text keys and longAdapter
     * both times.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "startTime")

    /**
     * Serves both rect keys; nothing in this class checks the array length, so a JSON array of any
     * size is accepted.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
            emptySet(), "cancelRectF")

    override fun fromJson(reader: JsonReader): PopupActModel {
        // Each local starts at the model's default, so a key absent from the JSON leaves its field
        // at that default; for example {"id":5} yields id 5, empty strings, zero times and
        // all-zero rects.
        var id: Int? = 0
        var title: String? = ""
        var desc: String? = ""
        var image: String? = ""
        var url: String? = ""
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var popPosition: Int? = 0
        var icon: String? = ""
        var cancelRectF: FloatArray? = floatArrayOf(0f, 0f, 0f, 0f)
        var confirmRectF: FloatArray? = floatArrayOf(0f, 0f, 0f, 0f)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here, naming both the property and the JSON key,
                // unlike an absent key, which keeps the default.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader)
                2 -> desc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc",
                        reader)
                3 -> image = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image", reader)
                4 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                5 -> startTime = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                6 -> endTime = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                7 -> popPosition = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                8 -> icon = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                9 -> cancelRectF = this.floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
                10 -> confirmRectF = this.floatArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value must be skipped to leave the reader at the next key;
                    // unknown keys are thus ignored.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop to consume the closing brace before the model is built.
        reader.endObject()
        return PopupActModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "start_time",
                        reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
                popPosition = popPosition ?: throw Util.missingProperty("popPosition",
                        "pop_position", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                cancelRectF = cancelRectF ?: throw Util.missingProperty("cancelRectF",
                        "cancel_rect",
                        reader),
                confirmRectF = confirmRectF ?: throw Util.missingProperty("confirmRectF",
                        "confirm_rect",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PopupActModel?) {
        if (value == null) {
            // A null model cannot be written by this adapter itself; a nullSafe() wrapper is
            // needed to emit JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every field is written unconditionally, including defaults, so output always carries all
        // eleven keys.
        this.intAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        this.longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        this.longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        this.intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        this.floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        this.floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the built text: 21 for the prefix, 13 for the name and 1
     * for the bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PopupActModel").append(')')
    }
}
