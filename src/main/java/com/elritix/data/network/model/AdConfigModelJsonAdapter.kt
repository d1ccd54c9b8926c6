/*
 * Converts AdConfigModel to and from a JSON object with Moshi. fromJson reads keys in any order
 * and keeps each value in a local. It clears one bit of mask0 for every key it sees, then builds
 * the object through the model's synthetic default-argument constructor, called by reflection. Any
 * field whose bit is still set gets its Kotlin default. toJson always writes all eleven keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson; bit n of mask0 stands for constructor parameter n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advertis_id",
    "platform",
    "advertis_page",
    "advertis_page_title",
    "advertis_desc",
    "reward",
    "show_num",
    "loop_time",
    "origin_show_num",
    "version_id",
    "id")

    /**
     * One adapter serves all five String properties, and intAdapter serves all six Int properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "reward")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')') }

    override fun fromJson(reader: JsonReader): AdConfigModel {
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        // Ints start at 0 rather than null because the reflective call unboxes them into primitive
        // parameters; when a key is absent, the constructor ignores this placeholder and uses the
        // default.
        var reward: Int? = 0
        var showNum: Int? = 0
        var interval: Int? = 0
        var totalNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        // -1 has every bit set, so every parameter takes its default until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                      // A JSON null here ends parsing with an exception instead of falling back to
                      // the empty default; only an absent key leaves the bit set.
                      id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                          "advertis_id", reader)
                      // For a body holding only advertis_id and reward, bits 0 and 5 are cleared
                      // and mask0 ends as 0xffffffde, so the other nine fields get defaults.
                      mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                      platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "platform", "platform", reader)
                      mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                      page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                          "advertis_page", reader)
                      mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                      pageTitle = stringAdapter.fromJson(reader) ?: throw
                          Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
                      mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                      desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                          "advertis_desc", reader)
                      mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                      reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
                          "reward", reader)
                      mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                      showNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNum",
                          "show_num", reader)
                      mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                      interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "interval", "loop_time", reader)
                      mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                      totalNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "totalNum", "origin_show_num", reader)
                      mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                      versionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "versionId", "version_id", reader)
                      mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                      pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId",
                          "id", reader)
                      // A repeated key overwrites the earlier value, so the last occurrence wins.
                      mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                      // Unknown name, skip.
                      reader.skipName()
                      // The value of an unknown key is consumed along with its name, so extra
                      // fields do not break parsing.
                      reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the eleven property types, then the int mask, then the marker class
        // that Kotlin adds to default-argument constructors.
        val localConstructor: Constructor<AdConfigModel> = this.constructorRef ?:
            AdConfigModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The trailing null fills the marker slot, and the mask decides for each parameter whether
        // the local value or the default is used.
        return localConstructor.newInstance(
            id,
            platform,
            page,
            pageTitle,
            desc,
            reward,
            showNum,
            interval,
            totalNum,
            versionId,
            pageId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        if (value == null) {
            // A null model is refused; a caller that needs null output wraps this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written too, so the output always holds every key.
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, value.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value.versionId)
        writer.name("id")
        intAdapter.toJson(writer, value.pageId)
        writer.endObject()
    }
}
