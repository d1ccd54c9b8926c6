/*
 * Reads and writes UserWelfareModel as a JSON object with the keys list and total. fromJson
 * decodes list through a List<UserWelfareDetailModel> adapter obtained from moshi and total
 * through an Int adapter. It records which keys appeared in a two-bit mask and passes that mask to
 * the cached defaults constructor, so absent keys get listOf() or 0. toJson always writes both
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserWelfareModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list",
        "total")

    private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            UserWelfareDetailModel::class.java), setOf(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "total")

    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        // This is a placeholder for an absent total: with bit 1 still set, the constructor uses
        // the default 0 instead.
        var total: Int? = 0
        reader.beginObject()
        var list: List<UserWelfareDetailModel>? = null
        // Each cleared bit marks a parameter that was read; the others take their defaults
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, and the loop moves on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list throws here instead of becoming the empty default list.
                    list = listOfUserWelfareDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("total", "total", reader)
                    // With both keys read, mask0 ends at 0xFFFFFFFC. With only total read, it is
                    // 0xFFFFFFFD, so list gets listOf().
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The (List, Int, Int mask, marker) constructor is looked up once and then reused from the
        // volatile constructorRef.
        val localConstructor: Constructor<UserWelfareModel> = this.constructorRef
            ?: UserWelfareModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(list, total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfUserWelfareDetailModelAdapter.toJson(writer, value.list)

        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserWelfareModel)"
    }
}
