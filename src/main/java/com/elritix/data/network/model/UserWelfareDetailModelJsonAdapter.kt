/*
 * Converts UserWelfareDetailModel to and from a JSON object with Moshi. fromJson matches each key
 * against the options table and decodes it with the shared Int, String or List<Float> adapter. It
 * clears one mask bit for each key it reads, then builds the model through the Kotlin defaults
 * constructor, which is cached in constructorRef after the first call. toJson writes all twelve
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserWelfareDetailModel>() {
    /**
     * The index order here fixes the selectName results 0 to 11 in fromJson and the mask bit each
     * key clears, so reordering names without changing the when branches would store values in the
     * wrong parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title", "desc", "url", "image", "icon", "group_id", "start_time", "end_time",
        "pop_position", "cancel_rect", "comfirm_rect")

    @Volatile
    private var constructorRef: Constructor<UserWelfareDetailModel>? = null

    /**
     * A single Int adapter serves id, group_id, start_time, end_time and pop_position, both when
     * reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "title")

    /**
     * Float::class.javaObjectType makes the element type the boxed java.lang.Float, the only kind
     * a List can hold.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            setOf(), "cancelRect")

    override fun fromJson(reader: JsonReader): UserWelfareDetailModel {
        // These zeros are placeholders: when a key is absent its mask bit stays set and the
        // constructor uses the property's default instead of the value passed.
        var id: Int? = 0
        reader.beginObject()
        var groupId: Int? = 0
        var startTime: Int? = 0
        var endTime: Int? = 0
        var popPosition: Int? = 0
        // Each cleared bit marks a parameter that was read; the others take their defaults
        var mask0 = -1
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var image: String? = null
        var icon: String? = null
        var cancelRect: List<Float>? = null
        var comfirmRect: List<Float>? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields are
                    // ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null throws through unexpectedNull rather than falling back
                    // to the default, because only a missing key leaves its bit set.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // Clears bit 0, and each later branch clears bit n for index n; for example,
                    // reading only id and title leaves mask0 at 0xFFFFFFFC, so parameters 2 to 11
                    // take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                    continue
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                    continue
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                    continue
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                    continue
                }
                5 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                    continue
                }
                6 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "group_id", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                    continue
                }
                7 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "start_time", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                    continue
                }
                8 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "end_time", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                    continue
                }
                9 -> {
                    popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position",
                        reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                    continue
                }
                10 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                    continue
                }
                11 -> {
                    comfirmRect = listOfFloatAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("confirmRect", "comfirm_rect", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }

        // endObject must follow the loop so that the whole object is consumed before the reader
        // returns to any enclosing adapter.
        reader.endObject()
        // The parameter types are the twelve properties in declaration order, followed by the Int
        // mask and the marker type that the Kotlin defaults constructor takes.
        val localConstructor: Constructor<UserWelfareDetailModel> = this.constructorRef
            ?: UserWelfareDetailModel::class.java.getDeclaredConstructor(Int::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, List::class.java, List::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker slot, and any exception the constructor throws
        // reaches the caller wrapped in InvocationTargetException.
        return localConstructor.newInstance(id, title, desc, url, image, icon, groupId,
            startTime, endTime, popPosition, cancelRect, comfirmRect, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including values equal to their defaults, so this output read back
        // through fromJson clears all twelve mask bits.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)

        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)

        writer.name("end_time")
        intAdapter.toJson(writer, value.endTime)

        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)

        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)

        writer.name("comfirm_rect")
        // The property is confirmRect while the key keeps the comfirm spelling, and the key must
        // match the options entry for fromJson to read it back.
        listOfFloatAdapter.toJson(writer, value.confirmRect)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserWelfareDetailModel)"
    }
}
