/*
 * Converts PaymentChannelModel to and from a JSON object with snake_case keys. fromJson reads keys
 * in any order and records in a bit mask which of the seven properties arrived. It then calls the
 * Kotlin default-arguments constructor, found by reflection once and cached, so absent keys take
 * the defaults declared on the class. toJson writes all seven keys in a fixed order. A JSON null
 * for any key fails the read, and a null model fails the write.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelModel>() {
    /**
     * Each name's position is the index selectName returns; it must match the when branch and the
     * mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badge_color", "badge_text",
        "channel_code", "channel_id", "channel_name", "channel_scale", "currency_code")
    /**
     * Shared by all five String properties, as intAdapter is by channelId and channelScale.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "badgeColor")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "channelId")
    /**
     * Holds the reflective constructor after the first read; volatile so other threads see it, and
     * a race on the first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PaymentChannelModel").append(')') }

    override fun fromJson(reader: JsonReader): PaymentChannelModel {
        // These starting values never reach the model unless their key is read, because a set mask
        // bit makes the constructor use the declared default instead.
        var badgeColor0: String? = null
        var badgeText0: String? = null
        var channelCode0: String? = null
        var channelId0: Int? = 0
        var channelName0: String? = null
        var channelScale0: Int? = 0
        var currencyCode0: String? = null
        // Each bit still set tells the synthetic constructor to use that property's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    badgeColor0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    badgeText0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channelCode0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelCode", "channel_code", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelId0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                    // Clears bit 3 for channelId. For example, a body holding only channel_id and
                    // channel_name leaves mask0 at 0xffffffe7, so every other property takes its
                    // default. A key seen twice keeps its last value.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    channelName0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    channelScale0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelScale", "channel_scale", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    currencyCode0 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Signature is the seven property types in declared order, then the Int mask and the
        // marker class; reordering or retyping properties requires the same change here and in
        // newInstance.
        val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef
            ?: PaymentChannelModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Argument order matches the lookup above, with the mask after the values and null for the
        // marker.
        return localConstructor.newInstance(
            badgeColor0,
            badgeText0,
            channelCode0,
            channelId0,
            channelName0,
            channelScale0,
            currencyCode0,
            mask0,
            null
        )
    }

    /**
     * All seven keys are always written, defaults included, using the names the options list
     * reads, so the output parses back to an equal model.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        this.stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value.badgeText)
        writer.name("channel_code")
        this.stringAdapter.toJson(writer, value.channelCode)
        writer.name("channel_id")
        this.intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        this.stringAdapter.toJson(writer, value.channelName)
        writer.name("channel_scale")
        this.intAdapter.toJson(writer, value.channelScale)
        writer.name("currency_code")
        this.stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }
}
