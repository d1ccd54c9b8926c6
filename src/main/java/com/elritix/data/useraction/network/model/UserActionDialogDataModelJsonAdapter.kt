/*
 * Converts UserActionDialogDataModel to and from a JSON object with the keys expire_time and pops,
 * and reads the pops map through a nested adapter built from the Moshi instance. fromJson matches
 * each key against the options table and records the properties it saw in a bitmask. It then calls
 * a constructor found by reflection with the values, the mask and a marker. toJson writes both
 * keys in a fixed order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserActionDialogDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionDialogDataModel>() {
    /**
     * A name's position in this list is the index selectName returns, so reordering the names
     * shifts both the when branches and the mask bits.
     */
    private val options = JsonReader.Options
            .of("expire_time", "pops")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "expireTime")

    private val mutableMapOfStringUserActionPopModelAdapter = moshi
            .adapter<MutableMap<String, UserActionPopModel>>(Types.newParameterizedType(MutableMap::class.java,
                    String::class.java, UserActionPopModel::class.java), emptySet(),
                    "pops")

    /**
     * Looked up on the first fromJson and reused after that; volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(UserActionDialogDataModel)"

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        reader.beginObject()
        var expireTime: Int? = 0
        var pops: MutableMap<String, UserActionPopModel>? = null
        // A cleared bit marks a property read from JSON; set bits let the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expireTime = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expireTime", "expire_time", reader)
                    // Clears bit 0. For example, JSON holding only pops leaves mask0 at
                    // 0xfffffffd, so bit 0 stays set and the placeholder 0 for expireTime is not
                    // used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pops", "pops", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName returns -1 for keys not in options; the name and the value are
                    // both skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val constructor = this.constructorRef ?:
        UserActionDialogDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return constructor.newInstance(expireTime, pops, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserActionDialogDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expire_time")
        intAdapter.toJson(writer, value.expireTime)
        writer.name("pops")
        // toMutableMap copies pops into a new map to match the MutableMap type the adapter was
        // built for.
        mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value.pops.toMutableMap())
        writer.endObject()
    }
}
