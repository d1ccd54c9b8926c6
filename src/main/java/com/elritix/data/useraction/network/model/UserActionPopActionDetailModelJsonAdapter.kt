/*
 * Reads and writes UserActionPopActionDetailModel as a JSON object of seventeen keys, from id to
 * pop_position. fromJson walks the object once, sends each known key to the adapter for its type
 * and clears that key's bit in mask0. Unknown keys are skipped, and a JSON null for any known key
 * throws. After the object closes, fromJson calls a constructor found by reflection with all
 * seventeen values, the mask and a null marker, so keys left out fall back to the model's
 * defaults. toJson writes every property back under the same key names, in the same order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserActionPopActionDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * A name's index in this list is what selectName returns and also the bit cleared in mask0.
     * For example, "books" is index 15, so it clears bit 15 with 0xffff7fff.
     */
    private val options = JsonReader.Options
            .of("id", "title", "desc", "action", "action_name", "start_time", "end_time",
                    "update_time", "image", "popup_weight", "isLoop", "loop_time", "show_type",
                    "cancel_rect", "confirm_rect", "books", "pop_position")

    /**
     * One Int adapter serves all eight Int properties; the name passed is just that of the first
     * one.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Shared by all six String properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Used for both cancel_rect and confirm_rect; the array is taken at whatever length the JSON
     * gives.
     */
    private val floatArrayAdapter = moshi.adapter<FloatArray>(FloatArray::class.java, emptySet(), "cancelRectF")

    /**
     * Built from a parameterized List<BookModel> type, so Moshi chooses the element adapter for
     * BookModel.
     */
    private val listOfBookModelAdapter = moshi.adapter<List<BookModel>>(Types
            .newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

    /**
     * Cached after the first lookup. If two threads race, each may look it up, and either result
     * is stored.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopActionDetailModel>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(UserActionPopActionDetailModel)"

    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        reader.beginObject()
        // Int properties start at 0 and object properties at null. These are only placeholders:
        // they are passed through when a key is absent and then ignored, because that key's mask
        // bit is still set.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Int? = 0
        var endTime: Int? = 0
        var updateTime: Int? = 0
        var image: String? = null
        var popupWeight: Int? = 0
        var isLoop: Int? = 0
        var loopTime: Int? = 0
        var showType: Int? = 0
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        var popPosition: String? = null
        // A cleared bit marks a property read from JSON; set bits let the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value replaces the earlier one; its bit is
                    // already clear, so clearing it again changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName",
                            "action_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time",
                            reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updateTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                            "update_time", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    popupWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupWeight",
                            "popup_weight", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isLoop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoop", "isLoop", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    loopTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopTime", "loop_time",
                            reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType", "show_type",
                            reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // A JSON null here throws rather than falling back to the four-zero default;
                    // only a missing key gets the default.
                    cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelRectF",
                            "cancel_rect", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "confirmRectF", "confirm_rect", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books",
                            "books", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
                            "pop_position", reader)
                    // Bit 16 is the highest bit used, so all seventeen flags fit in one Int mask.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Reached for keys not in options; skipping the name and then the value leaves
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the Kotlin constructor that applies default arguments:
        // the seventeen properties, then an Int for the mask, then the marker type. Any change to
        // the model's parameters must be mirrored here and in newInstance.
        val constructor = this.constructorRef ?:
        UserActionPopActionDetailModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, FloatArray::class.java,
            FloatArray::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The arguments follow the order of the parameter types, and the final null fills the
        // marker slot. For example, {"id":5,"books":[]} gives mask0 0xffff7ffe, so only id and
        // books keep their read values and the other fifteen take the model's defaults, such as ""
        // and 0.
        return constructor.newInstance(id, title, desc, action, actionName, startTime, endTime,
            updateTime, image, popupWeight, isLoop, loopTime, showType, cancelRectF, confirmRectF,
            books, popPosition, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserActionPopActionDetailModel?) {
        // Writing a null model is rejected; callers that want null output go through nullSafe, as
        // the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including those still at their defaults, so the output always
        // has all seventeen keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)

        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)

        writer.name("end_time")
        intAdapter.toJson(writer, value.endTime)

        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("popup_weight")
        intAdapter.toJson(writer, value.popupWeight)

        writer.name("isLoop")
        intAdapter.toJson(writer, value.isLoop)

        writer.name("loop_time")
        intAdapter.toJson(writer, value.loopTime)

        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)

        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)

        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)

        writer.name("books")
        // Books are written through the same list adapter used for reading, so each BookModel goes
        // through Moshi's adapter for that type.
        listOfBookModelAdapter.toJson(writer, value.books)

        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)

        writer.endObject()
    }
}
