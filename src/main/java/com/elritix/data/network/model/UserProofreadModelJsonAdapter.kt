/*
 * Converts UserProofreadModel to and from a JSON object whose only known key is result. fromJson
 * reads that key if present and skips any others. It builds the model through its
 * default-arguments constructor, which is found by reflection once and then cached, so a missing
 * result leaves access at its default of false. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserProofreadModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProofreadModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "access")

    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    /**
     * Capacity 40 matches the text's length: a 21-character prefix, the 18-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserProofreadModel").append(')') }

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        var result0: Boolean? = false
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access",
                        "result", reader)
                    // Clearing bit 0 tells the constructor to use result0. If result never
                    // appears, mask0 stays -1, and the placeholder is ignored in favour of the
                    // declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the Boolean, then the Int mask, then the marker type; the call below
        // passes null for the marker.
        val localConstructor: Constructor<UserProofreadModel> = this.constructorRef ?:
        UserProofreadModel::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(result0, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserProofreadModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }
}
