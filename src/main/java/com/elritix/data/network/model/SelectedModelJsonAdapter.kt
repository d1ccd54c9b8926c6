/*
 * Converts SelectedModel to and from JSON with Moshi, reusing shared adapters for strings, ints
 * and ImageModel. Reading walks the object once. It stores each known key in a local and clears
 * one bit of a mask, then builds the model through Kotlin's default-argument constructor so that
 * keys never seen keep their declared defaults. Writing always emits all fourteen keys in a fixed
 * order. The reflective constructor is looked up on the first read and cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * Moshi finds this class by its name when SelectedModel is adapted, and passes its own instance
 * here to obtain the delegate adapters.
 */
internal  class SelectedModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedModel>() {
    /**
     * Cached constructor, volatile so that a value stored by one thread is seen by others. Two
     * racing first calls may each look it up, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * The key order here sets the indexes that selectName returns, so it must match the when
     * branches in fromJson: index 0 is type and 13 is book_cover.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "book_id",
            "desc",
            "title",
            "section_type",
            "cover",
            "width",
            "height",
            "subclass_name",
            "ad_type",
            "ad_link",
            "read_num",
            "like",
            "book_cover"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sectionType")

    /**
     * ImageModel values may come back null, and bookCover is the only field that accepts that.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): SelectedModel {
        var type: String? = null
        var bookId: String? = null
        var desc: String? = null
        var title: String? = null
        // Int locals start at 0, not null, because the constructor takes primitive int and
        // reflection cannot unbox null. The 0 is discarded whenever the mask selects the default.
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var like: Int? = 0
        var bookCover: ImageModel? = null
        // A cleared bit marks a parameter that was read, so its default is not used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for an
            // unlisted key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {

                0 -> {
                    // An explicit JSON null for a non-null field throws a JsonDataException that
                    // names the property and the key, instead of falling back to the default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 0. Starting from -1, reading only type and cover leaves
                    // 0xffffffde, so the other twelve parameters take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sectionType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionType", "section_type", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cover = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    width = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    adType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adType", "ad_type", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    adLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adLink", "ad_link", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    readNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readNum", "read_num", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    like = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("like", "like", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // A null book_cover is accepted and still clears bit 13, so an explicit null
                    // replaces the default, which is also null.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the synthetic default-argument constructor: the fourteen properties, then the
        // int mask and the default-constructor marker type. Only the first call pays for this
        // reflection.
        val localConstructor: Constructor<SelectedModel> = this.constructorRef
            ?: SelectedModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with their declared defaults.
        // The marker argument is passed as null.
        return localConstructor.newInstance(
            type,
            bookId,
            desc,
            title,
            sectionType,
            cover,
            width,
            height,
            subclassName,
            adType,
            adLink,
            readNum,
            like,
            bookCover,
            mask0,
            null
        )
    }

    /**
     * Accepts only a non-null model. Callers that need null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SelectedModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key is written every time, including default values, so the output does not show
        // which keys were absent from the parsed source.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("book_id")
        stringAdapter.toJson(writer, value.bookId)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("section_type")
        intAdapter.toJson(writer, value.sectionType)

        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)

        writer.name("width")
        intAdapter.toJson(writer, value.width)

        writer.name("height")
        intAdapter.toJson(writer, value.height)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)

        writer.name("ad_link")
        stringAdapter.toJson(writer, value.adLink)

        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)

        writer.name("like")
        intAdapter.toJson(writer, value.like)

        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)

        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed or logged.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(SelectedModel)"
}
