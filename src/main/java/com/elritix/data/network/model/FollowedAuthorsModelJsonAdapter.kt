/*
 * Converts FollowedAuthorsModel to and from a JSON object with a single list field. Both
 * directions hand element handling to a Moshi adapter for List<AuthorModel>. Reading records in a
 * one-bit mask whether list appeared. It then builds the object through a defaults constructor
 * that is found by reflection and cached, so a missing key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowedAuthorsModelJsonAdapter(moshi: Moshi) : JsonAdapter<FollowedAuthorsModel>() {

    private val options = JsonReader.Options.of("list")

    /**
     * Built from a parameterized type so that Moshi resolves an adapter for a list of AuthorModel
     * rather than a raw list.
     */
    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, AuthorModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<FollowedAuthorsModel>? = null

    override fun toJson(writer: JsonWriter, model: FollowedAuthorsModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfAuthorModelAdapter.toJson(writer, model.list)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        reader.beginObject()
        var list: List<AuthorModel>? = null
        // Each bit left set makes the constructor use that parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null value for list throws. Only an absent key leaves bit 0 set, which gives
                // the empty default.
                0 -> { list = listOfAuthorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
            }
        }
        reader.endObject()
        var localConstructor = this.constructorRef
        return if (localConstructor == null) {
            localConstructor = FollowedAuthorsModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            localConstructor.newInstance(list, mask0, null)
        } else {
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toString(): String {
        // 42 covers the 21 prefix characters, the 20 characters of the name and the closing paren.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
        sb.append("FollowedAuthorsModel")
        sb.append(')')
        return sb.toString()
    }
}
