/*
 * Converts AuthorModel to and from a JSON object with five keys mapped to its properties. fromJson
 * reads the keys in any order, rejects null for every one of them and clears one mask bit per key
 * seen. The default-argument constructor, found by reflection and cached in constructorRef, then
 * fills absent properties with the model's empty-string or zero defaults. toJson writes all five
 * keys in declaration order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * A key's position in this list gives its selectName result and its mask bit, from
     * author_avatar at bit 0 through author_home_link at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "author_avatar",
            "author_name",
            "user_id",
            "fans_number",
            "author_home_link"
        )
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userId")

    /**
     * Filled on the first fromJson call, and concurrent first calls each store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        // The string properties start as null, which reaches the constructor only while their bit
        // is still set, so the default replaces it. userId and fansNumber start at 0 because their
        // parameters are primitive ints.
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // A bit stays set for each parameter that was absent, so the constructor uses its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Because the properties are non-null, a JSON null for any key throws instead
                    // of falling back to the default.
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorAvatar",
                        "author_avatar",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName",
                        "author_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )
                    // For example, for {"user_id": 7} the mask ends as 0xfffffffb, so only bit 2
                    // is clear and the other four properties take their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fansNumber",
                        "fans_number",
                        reader
                    )
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorHomeLink",
                        "author_home_link",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the five property types, then the int mask, then the marker,
        // which is passed as null.
        val localConstructor: Constructor<AuthorModel> = this.constructorRef
            ?: AuthorModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            authorAvatar,
            authorName,
            userId,
            fansNumber,
            authorHomeLink,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is 21 + 11 + 1, the exact length built.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("AuthorModel")
            append(')')
        }
    }
}
