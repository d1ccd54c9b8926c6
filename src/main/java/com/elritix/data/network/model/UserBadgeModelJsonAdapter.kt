/*
 * Maps UserBadgeModel to and from a JSON object with six optional badge keys. One nullable
 * BadgeItemModel adapter decodes and encodes every key. fromJson records each key it sees in a
 * six-bit mask and hands that mask to a cached reflected constructor, which uses defaults for keys
 * never seen. toJson writes all six keys in a fixed order and passes null values to the shared
 * adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBadgeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBadgeModel>() {
    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null
    /**
     * Positions 0 to 5 match the when branches in fromJson and mask bits 0 to 5, so reordering one
     * means reordering the others.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pay",
        "feedback",
        "task_daily",
        "message_center",
        "event_center",
        "prize_center"
    )
    /**
     * One instance serves all six keys, since they share a type.
     */
    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> = moshi.adapter(
        BadgeItemModel::class.java, emptySet(), "pay"
    )

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        reader.beginObject()
        // Each property read clears its bit, so the constructor keeps defaults only for missing ones.
        var constructorMask = -1
        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var message: BadgeItemModel? = null
        var eventCenter: BadgeItemModel? = null
        var prizeCenter: BadgeItemModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is kept and still clears the bit, so the property is set to
                    // null instead of taking its default.
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableBadgeItemModelAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffff7.toInt()
                }
                4 -> {
                    eventCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffef.toInt()
                }
                5 -> {
                    prizeCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    // Bit 5 is the last one used. Example: only "feedback" and "prize_center"
                    // present gives -1 & 0xfffffffd & 0xffffffdf = 0xffffffdd, so bits 0, 2, 3 and
                    // 4 stay set and those four properties take defaults.
                    constructorMask = constructorMask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Skipping both name and value keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up on the first call only. The signature is six BadgeItemModel parameters, then
        // the int mask and the default-marker type, in that order.
        val localConstructor: Constructor<UserBadgeModel> = this.constructorRef
            ?: UserBadgeModel::class.java.getDeclaredConstructor(
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            pay, feedback, taskDaily, message, eventCenter, prizeCenter,
            constructorMask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserBadgeModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("pay")
            nullableBadgeItemModelAdapter.toJson(writer, value_.pay)
            name("feedback")
            nullableBadgeItemModelAdapter.toJson(writer, value_.feedback)
            name("task_daily")
            nullableBadgeItemModelAdapter.toJson(writer, value_.taskDaily)
            name("message_center")
            nullableBadgeItemModelAdapter.toJson(writer, value_.message)
            name("event_center")
            nullableBadgeItemModelAdapter.toJson(writer, value_.eventCenter)
            name("prize_center")
            nullableBadgeItemModelAdapter.toJson(writer, value_.prizeCenter)
        }
        writer.endObject()
    }

    /**
     * 36 is 21 characters for the prefix, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserBadgeModel").append(')')
    }
}
