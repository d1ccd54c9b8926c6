/*
 * Converts between JSON objects and CouponPopupInfoModel with Moshi, renaming prize_desc,
 * prize_end_time and action_name to desc, endTime and buttonText. fromJson marks each key it finds
 * in a bit mask and hands the values and mask to the model's default-argument constructor, so
 * missing keys become empty strings or 0. That constructor is looked up by reflection once and
 * then cached. toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponPopupInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupInfoModel>() {
    /**
     * This order must stay aligned with fromJson, because entry i is both branch i and mask bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "prize_desc",
        "prize_end_time",
        "action_name",
        "action"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * Used only for prize_end_time; the other four keys share the String adapter above.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "endTime"
    )
    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        reader.beginObject()
        // Each property read clears its bit; the synthetic constructor uses defaults for bits still set.
        var mask0 = -1
        // Absent keys still pass these null or 0 values, but their set mask bits make the
        // constructor substitute the model's "" or 0.
        var title: String? = null
        var desc: String? = null
        var endTime: Int? = 0
        var buttonText: String? = null
        var action: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null, for example "title": null, throws rather than yielding the
                    // empty-string default.
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title", reader
                        )

                    // Bit n belongs to option n. For a body holding only title and action, bits 0
                    // and 4 clear and -1 becomes 0xffffffee, so desc, endTime and buttonText take
                    // "", 0 and "".
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "desc",
                            "prize_desc", reader
                        )

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    endTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "endTime",
                            "prize_end_time", reader
                        )

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "buttonText",
                            "action_name", reader
                        )

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "action",
                            "action", reader
                        )

                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        var constructor = constructorRef
        if (constructor == null) {
            // These are the five property types, then the Int mask, then the marker, which is the
            // signature of the model's synthetic default-argument constructor.
            constructor = CouponPopupInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor!!.newInstance(
            title,
            desc,
            endTime,
            buttonText,
            action,
            mask0,
            null
        )
    }

    /**
     * The output always contains all five keys, even when their values equal the defaults.
     */
    override fun toJson(writer: JsonWriter, value: CouponPopupInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value.title
        )
        writer.name("prize_desc")
        stringAdapter.toJson(
            writer,
            value.desc
        )
        writer.name("prize_end_time")
        intAdapter.toJson(
            writer,
            value.endTime
        )
        writer.name("action_name")
        stringAdapter.toJson(
            writer,
            value.buttonText
        )
        writer.name("action")
        stringAdapter.toJson(
            writer,
            value.action
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 for the prefix, 20 for CouponPopupInfoModel and 1 for
        // the parenthesis.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CouponPopupInfoModel")
        sb.append(')')
        return sb.toString()
    }
}
