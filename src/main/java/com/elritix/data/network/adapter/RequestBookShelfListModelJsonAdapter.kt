/*
 * Decodes a JSON object into a BookShelfSyncFolderModel, and encodes either a book or a folder
 * entry of the shared PageDetailStub type back to JSON. Reading walks the object once and matches
 * names against a fixed option table. Each value goes into a local, and a bit in a mask is cleared
 * for every field seen. The mask then goes to the Kotlin default-arguments constructor, which is
 * found by reflection once and cached. Writing checks the runtime type and hands off to one of two
 * writer methods that share the same child adapters.
 */
package com.elritix.data.network.adapter

import app.page.detail.PageDetailStub
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import java.lang.reflect.Constructor

class RequestBookShelfListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageDetailStub>() {

    /**
     * Cached reflective constructor; volatile so a lookup stored by one thread is seen by others,
     * and if two threads race, both store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    /**
     * Order matters: selectName returns the index in this list, and the branches 0 to 4 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "order_file",
        "top",
        "items"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "orderFile")

    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<MutableList<BookShelfSyncBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BookShelfSyncBookModel::class.java
            ),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): BookShelfSyncFolderModel {
        var tid: String? = null
        var order: Float = 0f
        var orderFile: Int = 0
        var top: Int = 0
        var items: MutableList<BookShelfSyncBookModel>? = null
        // All 32 bits start set, and each field found clears its own bit (tid is bit 0 through
        // items at bit 4), so a bit still set means the constructor should use that parameter's
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so extra keys
                    // in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a data exception naming both the Kotlin
                    // property and the JSON key, rather than falling back to the default.
                    tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tid", "tid", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "order", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    orderFile = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderFile", "order_file", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top", "top", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    items = mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose mask bit is still set
        val localConstructor: Constructor<BookShelfSyncFolderModel> = this.constructorRef
            ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only tid and top arrive, mask is -1 with bits 0 and 3 cleared, giving
        // 0xfffffff6, so order, orderFile and items take their declared defaults and the zero
        // locals passed for them are ignored; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            tid,
            order,
            orderFile,
            top,
            items,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PageDetailStub?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Book entries go to writeBookModel; every other value is cast to
        // BookShelfSyncFolderModel, so any other PageDetailStub subtype ends in a
        // ClassCastException.
        if (value is BookShelfSyncBookModel) {
            writeBookModel(writer, value)
        } else {
            writeFolderModel(writer, value as BookShelfSyncFolderModel)
        }
    }

    fun writeBookModel(
        writer: JsonWriter,
        value: BookShelfSyncBookModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // tid goes through the Int adapter and order_file through the Float adapter, matching the
        // book model's property types, which differ from the folder's String tid.
        writer.beginObject()
        writer.name("tid")
        intAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.endObject()
    }

    fun writeFolderModel(
        writer: JsonWriter,
        value: BookShelfSyncFolderModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nested book entries inside items are written by the list adapter obtained from Moshi,
        // not by writeBookModel.
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("items")
        mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is the exact length of the built string: 21 + 24 + 1 characters.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("BookShelfSyncFolderModel").append(')')
        }
    }
}
