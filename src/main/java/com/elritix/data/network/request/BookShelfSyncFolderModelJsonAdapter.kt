/*
 * Converts BookShelfSyncFolderModel to and from JSON with keys tid, order, top and items, where
 * items goes through a list adapter that Moshi builds for BookShelfSyncBookModel elements. Each
 * key present in the input clears a bit in a mask. That mask is passed with the values read to the
 * model's default-aware constructor, which is cached in constructorRef after the first read.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookShelfSyncFolderModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncFolderModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "top",
        "items"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "top")

    /**
     * Built from the parameterized type MutableList<BookShelfSyncBookModel>, so each element goes
     * through whatever adapter Moshi supplies for BookShelfSyncBookModel.
     */
    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<MutableList<BookShelfSyncBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BookShelfSyncBookModel::class.java
            ),
            emptySet(), "items"
        )

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    /**
     * 46 = 21 for the prefix, 24 for the class name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncFolderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookShelfSyncFolderModel {
        // If tid is absent, bit 0 stays set and the constructor uses its declared default instead
        // of this null.
        var tid: String? = null
        var order: Float? = .0f
        var top: Int? = 0
        var items: MutableList<BookShelfSyncBookModel>? = null
        // Example: {"tid":"a","items":[]} clears bits 0 and 3, leaving -10, so order and top take
        // their defaults 0f and 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tid", "tid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A null list in the JSON throws; an empty JSON array gives an empty list.
                    items = mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<BookShelfSyncFolderModel>? = constructorRef
        return if (localConstructor == null) {
            // MutableList::class.java resolves to java.util.List, the runtime type of the items
            // parameter; the two trailing entries are the mask Int and the
            // DefaultConstructorMarker.
            val constructor = BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(tid, order, top, items, mask0, null)
        } else {
            localConstructor.newInstance(tid, order, top, items, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncFolderModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("items")
        // Items are written in list order, nested inside this object.
        mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
