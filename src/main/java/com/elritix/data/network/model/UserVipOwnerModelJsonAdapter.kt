/*
 * Converts JSON objects to and from UserVipOwnerModel with Moshi. Reading matches each name
 * against the options table, decodes the value with one of four shared per-type adapters and
 * clears that field's bit in a mask. It then calls the model's defaults constructor, which uses
 * the declared default for every field whose bit is still set. Writing emits all thirteen fields.
 * The reflective constructor is looked up once and then cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the per-type adapters at construction and is not
 * kept.
 */
class UserVipOwnerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVipOwnerModel>() {
    /**
     * A name's index here is both its branch number in fromJson and the bit it clears in mask0.
     * Adding a property means appending a name, a branch and the next bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "is_open",
        "expiry_time", "is_auto_subscribe", "product_id", "purchase_token", "platform",
        "member_h5", "member_privilege_h5", "member_desc", "vip_type", "is_has_active", "subscript")

    /**
     * One adapter serves all eight String properties; the property name passed is just the first
     * one it handles.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "opening")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expiryTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "autoRenewing")

    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix and opening
     * parenthesis, 17 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserVipOwnerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // All bits start set, meaning "use the default". For a body with only is_open and
        // vip_type, bits 1 and 10 are cleared, giving 0xFFFFFBFD.
        var mask0 = -1
        var desc: String? = null
        var opening: Boolean? = false
        // Primitive-typed locals start non-null because newInstance unboxes them; a null would
        // fail even when the mask tells the constructor to ignore the value.
        var expiryTime: Long? = 0L
        var autoRenewing: Int? = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        // When vip_type is absent, this 0 never reaches the model: bit 10 stays set and the
        // constructor substitutes the declared 1.
        var vipType: Int? = 0
        var isHasActive: Boolean? = false
        var subscript: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the name's position in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves a name it does not match unconsumed, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the property and key
                    // rather than falling back to the default; every branch does the same.
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    opening = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("opening", "is_open", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiryTime", "expiry_time", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    autoRenewing = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId",
                        "product_id", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
                        "purchase_token", reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    memberH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberH5",
                        "member_h5", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    memberDesc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("memberDesc", "member_desc", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    vipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType", "vip_type",
                        reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isHasActive = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isHasActive", "is_has_active", reader)

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subscript", "subscript", reader)

                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // We have to use the constructor and the mask argument
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<UserVipOwnerModel> =
            this.constructorRef ?:
                    UserVipOwnerModel::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // If two threads decode at once, both may look the constructor up; each gets an
                // equivalent one, and the last write stays cached.
                this.constructorRef = it
            }
        // Arguments follow the signature above: the 13 properties in declaration order, then
        // mask0, then null for the marker parameter.
        return localConstructor.newInstance(
            desc,
            opening,
            expiryTime,
            autoRenewing,
            skuId,
            purchaseToken,
            platform,
            memberH5,
            memberPrivilegeH5,
            memberDesc,
            vipType,
            isHasActive,
            subscript,
            mask0,
            null
        )
    }

    /**
     * Writes every property, defaults included, under the same keys that fromJson reads, so the
     * output decodes back to equal values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: UserVipOwnerModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in declaration order, but fromJson matches names in any order.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.opening)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("is_auto_subscribe")
        intAdapter.toJson(writer, value_.autoRenewing)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value_.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value_.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value_.memberDesc)
        writer.name("vip_type")
        intAdapter.toJson(writer, value_.vipType)
        writer.name("is_has_active")
        booleanAdapter.toJson(writer, value_.isHasActive)
        writer.name("subscript")
        stringAdapter.toJson(writer, value_.subscript)
        writer.endObject()
    }
}
