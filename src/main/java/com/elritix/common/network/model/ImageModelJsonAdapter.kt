package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import i.n.a.j_2
import i.n.a.k_2
import i.n.a.m.a
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(
    moshi: k_2
) : JsonAdapter<ImageModel>() {

    private val options: JsonReader.a = JsonReader.a.a("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.f(String::class.java, emptySet(), "vert")

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"ImageModel"})"

    /**
     * Index -1 from c0 is a key not listed in options; it is passed over without failing.
     */
    override fun b(reader: JsonReader): ImageModel {
        var vert: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.b()
        while (reader.k()) {
            when (reader.c0(options)) {
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
                0 -> {
                    // An explicit null for "vert" throws rather than falling back to the default.
                    vert = stringAdapter.b(reader) ?: throw a.u(
                        "vert",
                        "vert",
                        reader
                    )
                    // Clears bit 0: -1 and 0xFFFFFFFE gives -2. If "vert" is absent, mask0 stays
                    // -1 and the default is used.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.d()
        // Cached in a volatile field, so concurrent first calls may each look it up; any of them
        // works.
        val localConstructor: Constructor<ImageModel> = constructorRef ?:
        ImageModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, a.c)
            .also { constructorRef = it }

        // The extra Int is the mask of properties still to default, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(vert, mask0, null)
    }

    override fun i(writer: j_2, value_: ImageModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // All fields are written every time, including values equal to their defaults.
        writer.w("vert")
        stringAdapter.i(writer, value_.vert)
        writer.g()
    }
}
