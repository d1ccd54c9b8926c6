/*
 * Converts BindAccountModel to and from a JSON object whose only recognised key is "accounts",
 * holding a list of AccountListModel. Reading matches each name against the prebuilt options and
 * hands the list to an adapter obtained from Moshi. A bitmask records whether the key appeared,
 * and the object is then built through a reflectively found constructor that is cached after first
 * use. Writing always emits "accounts", so the output carries the list even when it came from the
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BindAccountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindAccountModel>() {
    /**
     * Caches the defaults constructor. Volatile makes a value stored by one thread visible to
     * others, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            AccountListModel::class.java), emptySet(), "accounts")

    override fun fromJson(reader: JsonReader): BindAccountModel {
        reader.beginObject()
        // All bits start set, meaning every parameter takes its default; for example, -1 and
        // 0xfffffffe gives -2, which clears only bit 0, the bit for accounts.
        var _flag = -1
        var accounts: List<AccountListModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under "accounts" is rejected with an exception rather than
                    // stored, because the field is non-null.
                    accounts = listOfAccountListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                    // A cleared bit tells the defaults constructor that this value was read
                    _flag = _flag and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose bit is still set
        val localConstructor: Constructor<BindAccountModel> = this.constructorRef
            ?: BindAccountModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(accounts, _flag, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BindAccountModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfAccountListModelAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BindAccountModel"})"
}
