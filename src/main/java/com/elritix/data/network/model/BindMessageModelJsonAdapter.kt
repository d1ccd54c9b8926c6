/*
 * Reads and writes BindMessageModel as a JSON object with a single "accounts" key holding a list
 * of strings, delegating the list itself to a Moshi-supplied adapter. While reading, unknown keys
 * are skipped and a bit in _flag is cleared when "accounts" is seen. The Kotlin defaults
 * constructor is then invoked with that mask, so a missing key yields the declared empty list. The
 * constructor is looked up once and reused. Writing requires a non-null value and always outputs
 * the key.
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

class BindMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindMessageModel>() {
    @Volatile
    private var constructorRef: Constructor<BindMessageModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java), emptySet(), "accounts")

    override fun fromJson(reader:JsonReader): BindMessageModel {
        reader.beginObject()
        // For example, an object without "accounts" leaves _flag at -1 and accounts null, so the
        // constructor substitutes listOf().
        var _flag = -1
        var accounts: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options, such as extra server fields, are skipped together
                    // with their values, so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accounts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                    // A cleared bit tells the defaults constructor that this value was read
                    _flag = _flag and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose bit is still set
        val localConstructor: Constructor<BindMessageModel> = this.constructorRef
            ?: BindMessageModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(accounts, _flag, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer:JsonWriter, value: BindMessageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfStringAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BindMessageModel"})"
}
