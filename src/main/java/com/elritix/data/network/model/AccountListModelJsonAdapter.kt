/*
 * Reads and writes AccountListModel JSON under the keys other_user_nick and other_site. One String
 * adapter serves both fields, a bit mask records which keys arrived, and a cached reflective
 * defaults constructor fills in the rest.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountListModel>() {

    /**
     * Looked up lazily on the first decode and reused; volatile so the stored reference is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AccountListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("other_user_nick", "other_site")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nick")

    override fun fromJson(reader: JsonReader): AccountListModel {
        reader.beginObject()
        var nick: String? = null
        var site: String? = null
        // Bit 0 tracks nick and bit 1 tracks site; for an object holding only other_site, just bit
        // 1 is cleared, leaving 0xfffffffd, so nick falls back to the empty string.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error here, not a reason to use the empty-string default.
                    nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nick", "other_user_nick", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    site = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "site", "other_site", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose mask bit is still set
        val localConstructor: Constructor<AccountListModel> = this.constructorRef
            ?: AccountListModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The constructor takes nick, site, the mask and the marker, and the marker is always
        // passed as null.
        return localConstructor.newInstance(nick, site, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AccountListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("other_user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("other_site")
        stringAdapter.toJson(writer, value.site)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact output length: 21 + 16 + 1.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AccountListModel").append(')')
        }
    }
}
