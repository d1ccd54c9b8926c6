/*
 * Converts WelfareSignListModel to and from JSON objects. fromJson reads keys in any order and
 * records which of the seven fields arrived in a bit mask. It then builds the object through
 * Kotlin's synthetic default-arguments constructor, so missing fields take the class defaults.
 * toJson writes all seven keys in a fixed order. Both directions share the same int, string and
 * boolean adapters, which are taken from the Moshi instance at construction.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareSignListModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignListModel>() {

    /**
     * The key order here fixes the indices that selectName returns, and those indices must match
     * the 0 to 6 branches in fromJson; reordering one without the other binds values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signed_day", "premium", "final_premium", "status", "icon_url", "isActivity", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "signedDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "inActivity")

    @Volatile
    private var constructorRef: Constructor<WelfareSignListModel>? = null

    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        var signedDay: Int? = 1
        var premium: Int? = 0
        var finalPremium: Int? = 0
        var status: String? = ""
        var iconUrl: String? = ""
        var isActivity: Boolean? = false
        var date: String? = ""

        // One bit per field, from bit 0 for signedDay up to bit 6 for date, all set at first; a
        // set bit tells the constructor to use that parameter's default. Example: a body holding
        // only premium and status clears bits 1 and 3, leaving 0b1110101 (117), so the other five
        // fields get their declared defaults.
        var mask = 0b1111111

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default; only
                    // an absent key gets the default. A repeated key overwrites the earlier value
                    // and clears the same bit again.
                    signedDay = intAdapter.fromJson(reader)
                    if (signedDay == null) {
                        throw Util.unexpectedNull("signedDay", "signed_day", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    finalPremium = intAdapter.fromJson(reader)
                    if (finalPremium == null) {
                        throw Util.unexpectedNull("finalPremium", "final_premium", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isActivity = booleanAdapter.fromJson(reader)
                    if (isActivity == null) {
                        throw Util.unexpectedNull("inActivity", "isActivity", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter types must match the synthetic constructor exactly: the seven field types,
        // then an int for the mask, then the marker type. A mismatch fails at the first parse.
        val localConstructor = this.constructorRef ?: WelfareSignListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        // The arguments follow the same order as the lookup, and the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(signedDay,

                premium,

                finalPremium,

                status,

                iconUrl,

                isActivity,

                date,

                mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, including ones equal to their defaults, so the output always
        // carries all seven keys.
        writer.beginObject()
        writer.name("signed_day")

        intAdapter.toJson(writer, value.signedDay)
        writer.name("premium")

        intAdapter.toJson(writer, value.premium)
        writer.name("final_premium")

        intAdapter.toJson(writer, value.finalPremium)
        writer.name("status")

        stringAdapter.toJson(writer, value.status)
        writer.name("icon_url")

        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("isActivity")

        booleanAdapter.toJson(writer, value.inActivity)
        writer.name("date")

        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
    }
}
