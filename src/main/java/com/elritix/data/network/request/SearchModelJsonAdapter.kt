/*
 * Reads and writes SearchModel as a JSON object with eleven named keys. fromJson walks the object
 * and matches each key by its position in options. It decodes the value with one of three delegate
 * adapters and clears that key's bit in a mask. It then builds the model through a cached
 * reflective constructor that takes the values plus the mask, so keys that never appeared keep
 * their Kotlin defaults. toJson writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * SearchModelJsonAdapter(moshi = moshi)
 * ```
 */
class SearchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchModel>() {

    /**
     * The order of keys here fixes the index selectName returns, and each index must match its
     * branch in fromJson and its bit in the mask, so inserting a key means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "offset",
        "limit",
        "keyword",
        "section",
        "status",
        "order",
        "class_id",
        "subclass_id",
        "free",
        "words",
        "update",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")
    /**
     * Shared by all eight Int? properties; keyword and classId share nullableStringAdapter, and
     * only offset uses the non-null intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * Filled on the first decode and reused afterwards; volatile so other threads see the stored
     * reference, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    override fun fromJson(reader: JsonReader): SearchModel {
        // These starting values are placeholders: a property whose mask bit is still set gets its
        // default from the constructor, whatever value is passed here.
        var offset: Int = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: Int? = null
        var status: Int? = null
        var order: Int? = null
        var classId: String? = null
        var subclassId: Int? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        // A set bit tells the defaults constructor to use the default for that parameter
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for offset throws an error naming the key, because the property
                    // is a non-null Int; a missing key is accepted and falls back to the default.
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears bit 1, so the model gets null rather than its
                    // default for limit; the same holds for every nullable key below.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subclassId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches the Kotlin defaults constructor: the eleven properties, then
        // the Int mask, then a marker slot passed as null. For example, input with only offset and
        // keyword gives mask 0xfffffffa, with bits 0 and 2 cleared, so those two take the values
        // read and the other nine use their defaults.
        val localConstructor: Constructor<SearchModel> = this.constructorRef ?: SearchModel::class.java.getDeclaredConstructor(
            Integer.TYPE,
            Integer::class.java,
            String::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
            String::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            offset, limit, keyword, section, status,
            order, classId, subclassId, free, words,
            update, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options, whatever the property
        // values are.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value_.classId)
        writer.name("subclass_id")
        nullableIntAdapter.toJson(writer, value_.subclassId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value_.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value_.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value_.update)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of GeneratedJsonAdapter(SearchModel).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchModel").append(')')
    }
}
