/*
 * Converts CouponPopupModel to and from a JSON object with the keys code, desc, message and data.
 * fromJson walks the object's keys once and decodes each known key through the shared Int, String
 * or CouponPopupInfoModel adapter. It also records in a bit mask which keys were present. The
 * values and the mask then go to the Kotlin defaults constructor, which is found by reflection on
 * first use and cached. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponPopupModelJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPopupModel>() {
    /**
     * Caches the defaults constructor; volatile so a value set on one thread is seen by others,
     * and threads that race on first use simply look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<CouponPopupModel>? = null
    /**
     * selectName returns the index of the matching key in this list, so the order here must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    /**
     * One String adapter serves both desc and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel> = moshi.adapter(CouponPopupInfoModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CouponPopupModel {
        reader.beginObject()
        // Only a placeholder: while bit 0 of the mask stays set, the constructor ignores this 0
        // and uses the declared default.
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var data: CouponPopupInfoModel? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the key, rather than falling back to a default.
                    code = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    data = couponPopupInfoModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data", "data", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only code and data leaves mask0 as 0xfffffff6, with bits 1 and 2 set,
        // so desc and message take their defaults.
        val localConstructor: Constructor<CouponPopupModel> = this.constructorRef
                ?: CouponPopupModel::class.java.getDeclaredConstructor(
                        Int::class.java,
                        String::class.java,
                        String::class.java,
                        CouponPopupInfoModel::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only sets this constructor's
        // signature apart from the primary one.
        return localConstructor.newInstance(
                code,
                desc,
                message,
                data,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, model: CouponPopupModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in the same order as options, whatever values the
        // model holds.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, model.code)
        writer.name("desc")
        stringAdapter.toJson(writer, model.desc)
        writer.name("message")
        stringAdapter.toJson(writer, model.message)
        writer.name("data")
        couponPopupInfoModelAdapter.toJson(writer, model.data)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("CouponPopupModel").append(')').toString()
}
