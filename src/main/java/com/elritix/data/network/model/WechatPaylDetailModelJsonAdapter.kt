/*
 * Reads and writes WechatPaylDetailModel as a JSON object of seven string keys. fromJson matches
 * each name by its index in options, stores the value in a local and clears that index's bit in
 * mask0; unknown names are skipped along with their values. It then calls the model's reflected
 * constructor with the seven values, the mask and a marker, so keys that never appeared get their
 * declared defaults. toJson writes all seven keys back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPaylDetailModel>() {
    /**
     * The order here fixes the indexes 0 to 6 used by the when in fromJson; names outside the list
     * give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appid")

    /**
     * Cached after the first lookup; Volatile makes the stored reference visible across threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var packageField: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        // Bits still set mark parameters missing from the JSON; the synthetic constructor fills in their defaults.
        var mask0 = -1

        reader.beginObject()
        // A key seen twice keeps its last value, and its bit is already clear.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull because the property is
                    // non-null; an absent key instead leaves the local null and its bit set.
                    appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    partnerid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerid", "partnerid", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    prepayid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayid", "prepayid", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // The error names the property packageField and the JSON key "package"
                    // separately.
                    packageField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageField", "package", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    noncestr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noncestr", "noncestr", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
                    // Example: if only appid and sign arrive, the mask ends as 0xffffffbe, so bits
                    // 1 to 5 stay set and those five properties default to empty strings.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<WechatPaylDetailModel> = this.constructorRef
                ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Each local that is still null has its bit set, so the constructor swaps it for the
        // empty-string default.
        return localConstructor.newInstance(appid, partnerid, prepayid, packageField, noncestr, timestamp, sign, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        // Keys missing from the read come back here as empty strings, so a round trip adds every
        // key to the output.
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageField)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("WechatPaylDetailModel").append(')')
        }
    }
}
