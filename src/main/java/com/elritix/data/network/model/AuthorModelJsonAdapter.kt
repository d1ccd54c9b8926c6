/*
 * Converts between JSON objects and AuthorModel with Moshi, mapping five snake_case keys to
 * properties. fromJson matches each key against the options table and reads its value with the
 * shared string or int adapter. It also clears one bit of a mask for each key it finds. The values
 * and the mask then go to AuthorModel's default-argument constructor, which is looked up by
 * reflection once and cached. toJson writes all five keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorModel>() {

    /**
     * Order matters here: selectName returns the index into this list, and the when branches in
     * fromJson expect author_avatar at 0 through author_home_link at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of( "author_avatar",
             "author_name",
             "user_id",
             "fans_number",
             "author_home_link")

    /**
     * This one adapter serves all three String properties, and intAdapter serves both Int ones.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // Zero and null are placeholders for absent keys; the constructor ignores them while the
        // matching mask bit is still set.
        var userId = 0
        var fansNumber = 0
        var authorHomeLink: String? = null
        // Every bit starts set, meaning every parameter takes its declared default, and each key
        // read clears its own bit; a repeated key just overwrites the value, so the last one wins.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error here, not a fall back to the default.
                    authorAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorAvatar",
                            "author_avatar", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorName",
                            "author_name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fansNumber",
                            "fans_number", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authorHomeLink",
                        "author_home_link", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the five properties, an Int mask and the marker. For example, a body
        // with only author_name and user_id leaves the mask at 0xfffffff9, so bits 0, 3 and 4
        // still mark authorAvatar, fansNumber and authorHomeLink for their defaults.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
        AuthorModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones still at their default.
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AuthorModel" + ")"
    }
}
