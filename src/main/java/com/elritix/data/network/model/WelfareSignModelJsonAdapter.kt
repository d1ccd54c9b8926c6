/*
 * Converts WelfareSignModel to and from JSON objects. fromJson collects the five fields in any
 * order, marks each one it sees in a bit mask, and builds the object through Kotlin's
 * default-arguments constructor, so unseen fields take the class defaults. The list field is
 * parsed by a List adapter that hands each element to the WelfareSignListModel adapter the Moshi
 * instance provides. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {

    /**
     * The indices 0 to 4 that selectName returns come from this order and must line up with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "background_url", "today_premium", "tomorrow_premium", "today_date")

    /**
     * This adapter is built from a parameterized List type so that Moshi can resolve the element
     * adapter.
     */
    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> = moshi.adapter<List<WelfareSignListModel>>(Types.newParameterizedType(List::class.java, WelfareSignListModel::class.java), emptySet(), "welfareSignList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "bgCover")

    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // This value starts as null, unlike the strings. If the list key never appears, bit 0
        // stays set and the constructor replaces this null with listOf(), so the resulting list is
        // non-null.
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = ""
        var todayPremium: String? = ""
        var tomorrowPremium: String? = ""
        var todayDate: String? = ""

        // Bit 0 is welfareSignList, up through bit 4 for todayDate. Example: a body with only list
        // and today_date clears bits 0 and 4, giving 0b01110 (14), so bgCover, todayPremium and
        // tomorrowPremium default to empty strings.
        var mask = 0b11111
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An error while reading any element propagates out of this call and aborts
                    // the whole object; an explicit null list throws just below.
                    welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader)
                    if (welfareSignList == null) {
                        throw Util.unexpectedNull("welfareSignList", "list", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bgCover = stringAdapter.fromJson(reader)
                    if (bgCover == null) {
                        throw Util.unexpectedNull("bgCover", "background_url", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    todayPremium = stringAdapter.fromJson(reader)
                    if (todayPremium == null) {
                        throw Util.unexpectedNull("todayPremium", "today_premium", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tomorrowPremium = stringAdapter.fromJson(reader)
                    if (tomorrowPremium == null) {
                        throw Util.unexpectedNull("tomorrowPremium", "tomorrow_premium", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    todayDate = stringAdapter.fromJson(reader)
                    if (todayDate == null) {
                        throw Util.unexpectedNull("todayDate", "today_date", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // There are six declared parameter types: the list, four strings, then the int mask,
        // followed by the marker. The reference is cached after the first successful lookup.
        val localConstructor = this.constructorRef ?: WelfareSignModel::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        return localConstructor.newInstance(welfareSignList,

                bgCover,

                todayPremium,

                tomorrowPremium,

                todayDate,

                mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are always written, including an empty list and empty strings.
        writer.beginObject()
        writer.name("list")

        listOfWelfareSignListModelAdapter.toJson(writer, value.welfareSignList)
        writer.name("background_url")

        stringAdapter.toJson(writer, value.bgCover)
        writer.name("today_premium")

        stringAdapter.toJson(writer, value.todayPremium)
        writer.name("tomorrow_premium")

        stringAdapter.toJson(writer, value.tomorrowPremium)
        writer.name("today_date")

        stringAdapter.toJson(writer, value.todayDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WelfareSignModel").append(')')
    }
}
