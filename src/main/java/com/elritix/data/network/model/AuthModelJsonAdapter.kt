/*
 * Converts AuthModel to and from a JSON object with keys "user" and "token", handing the nested
 * user object to Moshi's UserModel adapter. Because user has no default, fromJson tracks it only
 * through its local variable and throws if it stays null. token uses a mask bit, so an absent key
 * falls back to the constructor default. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java,
        emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // user has no default value, so no mask bit is cleared for it; its presence is
                // checked after the loop instead.
                0 -> user = userModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                    "user", reader)
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                    // token is parameter 1, hence bit 1; without this clearing the constructor
                    // would discard a token read from JSON and use "" instead.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AuthModel> =
            constructorRef ?:
        AuthModel::class.java.getDeclaredConstructor(UserModel::class.java, String::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // An object without "user" fails here through Util.missingProperty, whereas "user": null
        // has already failed inside the loop.
        val `instance` = localConstructor.newInstance(user ?: throw
                Util.missingProperty("user", "user", reader), token, mask0, null)
        return `instance`
    }

    override fun toJson(writer: JsonWriter, value: AuthModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthModel").append(')')
    }
}
