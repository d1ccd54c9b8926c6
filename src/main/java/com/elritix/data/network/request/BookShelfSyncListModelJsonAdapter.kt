/*
 * Converts BookShelfSyncListModel to and from JSON with keys is_first_push, hidden, mode and list.
 * The Boolean, Int and list-of-PageDetailStub adapters come from the Moshi instance. fromJson
 * fills locals and clears a mask bit for each key it finds, then passes both to the constructor,
 * which applies Kotlin defaults for the keys left out.
 */
package com.elritix.data.network.request

import app.page.detail.PageDetailStub
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookShelfSyncListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_first_push",
        "hidden",
        "mode",
        "list"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFirstPush")

    /**
     * One instance reads and writes both hidden and mode.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "hidden")

    /**
     * Typed on the declared element PageDetailStub, so every element, whatever its subclass, is
     * handled by the adapter Moshi returns for PageDetailStub.
     */
    private val listOfBookShelfSyncModelAdapter: JsonAdapter<List<PageDetailStub>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PageDetailStub::class.java
            ),
            emptySet(), "list"
        )

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncListModel>? = null

    /**
     * 44 = 21 prefix characters + 22 for the class name + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        var isFirstPush: Boolean? = false
        var hidden: Int? = 0
        var mode: Int? = 0
        var list: List<PageDetailStub>? = null
        // For {"is_first_push":true,"list":[]} bits 0 and 3 are cleared and the mask ends at -10,
        // so hidden and mode take their default 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key matched twice is read twice and the later value wins; its mask bit is already
            // clear.
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPush = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFirstPush", "is_first_push", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hidden = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A null list in the JSON throws instead of falling back to the empty default.
                    list = listOfBookShelfSyncModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Read once into a local, so the null check and the call use the same value even if
        // another thread writes the field in between.
        val localConstructor: Constructor<BookShelfSyncListModel>? = constructorRef
        return if (localConstructor == null) {
            val constructor = BookShelfSyncListModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(isFirstPush, hidden, mode, list, mask0, null)
        } else {
            localConstructor.newInstance(isFirstPush, hidden, mode, list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncListModel?) {
        // Null input throws immediately, before anything is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_push")
        booleanAdapter.toJson(writer, value.isFirstPush)
        writer.name("hidden")
        intAdapter.toJson(writer, value.hidden)
        writer.name("mode")
        intAdapter.toJson(writer, value.mode)
        writer.name("list")
        listOfBookShelfSyncModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
