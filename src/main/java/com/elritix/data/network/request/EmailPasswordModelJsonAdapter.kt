/*
 * Converts EmailPasswordModel to and from a JSON object with keys email, password and nickname.
 * fromJson collects the three strings and a mask of which keys appeared. It then calls the model's
 * defaults-aware constructor, reflected once and kept in constructorRef. toJson writes all three
 * keys in order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailPasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPasswordModel>() {
    private val options = JsonReader.Options.of("email", "password", "nickname")

    /**
     * One adapter serves all three properties, because the lookup depends only on the String type
     * and the empty annotation set.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<EmailPasswordModel>? = null

    override fun fromJson(reader: JsonReader): EmailPasswordModel {
        var email: String? = null
        var password: String? = null
        var nickname: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order in options. A -1 leaves the unknown name unread, so
            // skipName must consume it.
            when (reader.selectName(options)) {
                -1 -> {
                    //name unknown, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null for any of the three keys throws rather than being stored, since
                    // every property is a non-null String.
                    email = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("email", "email", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("password", "password", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("nickname", "nickname", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        // Example: {"email":"a"} ends with mask 0xfffffffe, so only bit 0 is clear. password and
        // nickname arrive as null locals but take their empty defaults in the constructor.
        reader.endObject()
        val localConstructor: Constructor<EmailPasswordModel>? = constructorRef
        return if (localConstructor == null) {
            // Integer.TYPE is the primitive int slot for the mask, and the final null fills the
            // marker slot.
            val constructor = EmailPasswordModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(email, password, nickname, mask, null)
        } else {
            localConstructor.newInstance(email, password,nickname, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EmailPasswordModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EmailPasswordModel" + ")"
    }
}
