/*
 * Turns a JSON object into a BenefitsListModel and back. fromJson reads keys in any order and
 * matches them against a fixed name table. It parses each value with a shared Int or String
 * adapter and records which keys it saw in a bit mask. It then calls the Kotlin default-arguments
 * constructor, looked up once and cached, so parameters whose keys were absent take the class
 * defaults. toJson writes every property back under its JSON name in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitsListModel>() {

    /**
     * Position in this table is the index selectName returns, so it must stay in the same order as
     * the when branches below, whose bit positions in turn follow the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "unit", "reward_value",
        "status_code", "task_name", "desc", "icon", "max", "progress", "progress_unit",
        "action_name", "action", "ad_type", "ad_id", "url")

    /**
     * One Int adapter and the String adapter below serve every property of that type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "unit")

    /**
     * Caches the synthetic constructor across calls; Volatile makes a stored reference visible to
     * other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsListModel {
        // Int locals start at 0 rather than null because newInstance unboxes them into primitive
        // parameters, where null would fail; when a key is absent the mask makes the constructor
        // ignore this 0 anyway.
        var id: Int? = 0
        var unit: String? = null
        var rewardValue: Int? = 0
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var max: Int? = 0
        var progress: Int? = 0
        var progressUnit: String? = null
        var actionName: String? = null
        var action: String? = null
        var adType: Int? = 0
        var adId: String? = null
        var url: String? = null
        // All 32 bits set means every parameter still uses its default; bit i is cleared once the
        // key for parameter i has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the key; a repeated key is parsed again and the later value wins.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffe clears bit 0 only, marking id as supplied; each branch below
                    // clears the next bit, up to 0xffffbfff for bit 14 and url.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue",
                        "reward_value", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                        "status_code", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskName",
                        "task_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
                        "progress", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    progressUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressUnit",
                        "progress_unit", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName",
                        "action_name", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                        reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    adType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "ad_type",
                        reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "ad_id",
                        reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types mirror the 15 properties in order, followed by the Int mask and the
        // DefaultConstructorMarker that Kotlin adds to constructors with default arguments.
        val localConstructor: Constructor<BenefitsListModel> = this.constructorRef ?:
        BenefitsListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The marker argument is passed as null. For example, JSON with only id and url leaves
        // mask0 at 0xffffbffe, so the constructor keeps those two values and fills the other 13
        // from their defaults, such as 0 for max and an empty string for desc.
        return localConstructor.newInstance(
            id,
            unit,
            rewardValue,
            statusCode,
            taskName,
            desc,
            icon,
            max,
            progress,
            progressUnit,
            actionName,
            action,
            adType,
            adId,
            url,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsListModel?) {
        // This adapter is not null-safe: a null model is rejected with NullPointerException
        // instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaults, so a model with empty strings comes out
        // as keys holding empty strings rather than as missing keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer, value.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("progress_unit")
        stringAdapter.toJson(writer, value.progressUnit)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ad_type")
        intAdapter.toJson(writer, value.adType)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Text shown when the adapter itself is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(BenefitsListModel)"
}
