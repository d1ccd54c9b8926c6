/*
 * Converts JSON objects to and from UserModel with Moshi, mapping seventeen snake_case keys such
 * as user_id and first_login to the model's properties. fromJson matches each key against a fixed
 * options table and reads its value with one of four per-type adapters. It records in a bit mask
 * which properties were present, then builds the object through UserModel's default-arguments
 * constructor, which is found by reflection once and then cached. Keys that are absent therefore
 * get the class's own defaults. toJson writes every property back under the same keys, in the same
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
    /**
     * Each key's position in this list is the index selectName returns. The list must stay in step
     * with the when branches below and with the mask bit each branch clears (key k clears bit k),
     * so adding or reordering keys means changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_nick",
        "user_avatar", "user_mobile", "user_email", "user_email_verify", "user_reg_time",
        "user_vip_level", "user_vip_time", "user_vip_expiry", "user_coin", "user_premium",
        "dedicated_premium", "sign_in", "vip_state", "follow_author_number", "first_login")

    /**
     * One adapter per value type is shared by every property of that type; this Int adapter serves
     * nine of them, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nick")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "vipExpiry")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "checkIn")

    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * The capacity 31 is exactly the length of the returned text: a 21-character prefix, the
     * 9-character class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')') }

    /**
     * Reads one JSON object into a UserModel. Keys may arrive in any order, unknown keys are
     * skipped, and a repeated key overwrites the earlier value. An explicit JSON null for any
     * known key throws via Util.unexpectedNull, naming both the property and the key. The starting
     * values below are placeholders that the constructor ignores while their mask bit is still
     * set.
     */
    override fun fromJson(reader: JsonReader): UserModel {
        var result0: Int? = 0
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: Int? = 0
        var result6: Int? = 0
        var result7: Int? = 0
        var result8: Int? = 0
        var result9: Long? = 0L
        var result10: Int? = 0
        var result11: Int? = 0
        var result12: Int? = 0
        var result13: Boolean? = false
        var result14: Boolean? = false
        var result15: Int? = 0
        var result16: Boolean? = false
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1
        // beginObject fails unless the next token is an object, so a JSON array or null body is
        // rejected here.
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key isn't listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested content included, must be
                    // consumed so that the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "user_id", reader)
                    // Clearing bit 0 marks id as present. Example: a body holding only user_id and
                    // user_nick leaves mask0 at 0xfffffffc after the next branch, so those two
                    // come from JSON and the other fifteen use UserModel's defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick",
                        "user_nick", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "user_avatar", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "user_mobile", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "user_email", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result5 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailVerify", "user_email_verify", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    result6 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regTime",
                        "user_reg_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    result7 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel",
                        "user_vip_level", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    result8 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipTime",
                        "user_vip_time", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    result9 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipExpiry",
                        "user_vip_expiry", reader)
                    // user_vip_expiry is the only key read as a Long, matching the single Long
                    // slot in the constructor signature below.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    result10 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin",
                        "user_coin", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    result11 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                        "user_premium", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    result12 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium",
                        "dedicated_premium", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    result13 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkIn",
                        "sign_in", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    result14 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipState",
                        "vip_state", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    result15 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followAuthorNumber",
                        "follow_author_number", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    result16 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstLogin",
                        "first_login", reader)
                    // Bit 16 is the last one used; the higher bits stay set and correspond to no
                    // parameter.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        // endObject needs every name/value pair to be consumed, which the loop ensures by reading
        // or skipping each one.
        reader.endObject()
        // The parameter list must match UserModel's constructor exactly: the 17 property types in
        // declaration order, then an Int mask, then the marker type that selects the
        // default-arguments overload. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException on the first parse.
        val localConstructor: Constructor<UserModel> = this.constructorRef ?:
        UserModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // The constructor is stored only after the lookup succeeds; if the lookup throws,
            // nothing is cached and the next call tries again.
            this.constructorRef = it
        }
        // Values are passed in the same order as the parameter types above, followed by mask0 and
        // null for the marker argument. Reflection unwraps the boxed results into the primitive
        // slots.
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            result4,
            result5,
            result6,
            result7,
            result8,
            result9,
            result10,
            result11,
            result12,
            result13,
            result14,
            result15,
            result16,
            mask0,
            null
        )
    }

    /**
     * Writes all 17 keys every time, in the same order as options, even when a value equals its
     * default. A null UserModel is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value.userEmailVerify)
        writer.name("user_reg_time")
        intAdapter.toJson(writer, value.userRegTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_time")
        intAdapter.toJson(writer, value.userVipTime)
        writer.name("user_vip_expiry")
        longAdapter.toJson(writer, value.userVipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.userCoin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.userPremium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.signIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.name("follow_author_number")
        intAdapter.toJson(writer, value.followAuthorNumber)
        writer.name("first_login")
        booleanAdapter.toJson(writer, value.firstLogin)
        writer.endObject()
    }
}
