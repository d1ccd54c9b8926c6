/*
 * Reads and writes UserVIPInfoDetailModel as a JSON object whose "data" key holds a list of
 * UserVIPRechargeModel and whose "privilege_info" key holds a PrivilegeInfoModel, using two
 * adapters taken from the shared Moshi instance. fromJson accepts the keys in any order and
 * records which ones it saw in a bit mask. It then builds the model through Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached. toJson always
 * writes both keys, in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class UserVIPInfoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPInfoDetailModel>() {

    /**
     * selectName returns 0 for "data" and 1 for "privilege_info", and the branches in fromJson are
     * keyed to those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "privilege_info")

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, UserVIPRechargeModel::class.java
            ), emptySet(), "rechargeList"
        )

    private val privilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel> =
        moshi.adapter(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        // With every bit set, every constructor parameter takes its default. Each key that is read
        // clears its own bit, so after reading only "privilege_info", mask0 is -3 and rechargeList
        // keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rechargeList", "data", reader
                    )
                    // The Long literal is needed because 0xfffffffe exceeds the Int range; toInt
                    // wraps it to -2, which clears bit 0.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    privilegeInfo =
                        privilegeInfoModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "privilegeInfo", "privilege_info", reader
                        )
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup matches Kotlin's default-argument constructor: both fields, then the int
        // mask, then the marker type. The volatile cache means that reflection normally runs once
        // per adapter.
        val localConstructor: Constructor<UserVIPInfoDetailModel> = constructorRef ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
            List::class.java, PrivilegeInfoModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(rechargeList, privilegeInfo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserVIPInfoDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value.privilegeInfo)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for the model name and
     * 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserVIPInfoDetailModel").append(')')
    }
}
