/*
 * Reads and writes the JSON object for ChapterDownloadListModel with Moshi, mapping the keys data,
 * whole_subscribe and dedicated_premium onto its three constructor parameters. fromJson walks the
 * object once, filling locals and a bit mask. It then builds the model through the defaults
 * constructor, which is looked up on first use and cached in constructorRef. toJson writes the
 * three keys back in a fixed order through the same two delegate adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDownloadListModel>() {
    /**
     * selectName returns positions in this list, so the branches 0, 1 and 2 in fromJson must stay
     * in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "whole_subscribe", "dedicated_premium")
    private val listOfChapterDownloadItemModelAdapter:
            JsonAdapter<List<ChapterDownloadItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChapterDownloadItemModel::class.java
            ), emptySet(), "data"
        )

    /**
     * One Int adapter serves both the whole_subscribe and dedicated_premium fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "wholeSubscribe"
    )

    /**
     * Caches the reflective constructor. Two threads racing on the first call just look it up
     * twice, and Volatile lets later reads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDownloadListModel)"

    override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
        reader.beginObject()
        var data: List<ChapterDownloadItemModel>? = null
        var wholeSubscribe: Int = 0
        // Unlike the other two fields, dedicatedPremium takes no mask bit and stays null until
        // read, so a body without dedicated_premium ends in missingProperty.
        var dedicatedPremium: Int? = null
        // A cleared bit marks a field read from JSON; a set bit lets the constructor use its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for data throws unexpectedNull instead of falling back to
                // a default; clearing bit 0 then passes the parsed list to the constructor.
                0 -> {
                    data = listOfChapterDownloadItemModelAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull(
                                        "data",
                                        "data", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    wholeSubscribe = intAdapter.fromJson(reader)
                                            ?: throw Util.unexpectedNull(
                                                "wholeSubscribe",
                                                "whole_subscribe", reader)
                    // Example: a body with only data and dedicated_premium leaves mask at -1 and
                    // 0xfffffffe, which is -2. Bit 1 stays set, so the constructor supplies its
                    // default for wholeSubscribe in place of the local 0.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dedicatedPremium",
                    "dedicated_premium", reader
                )
            }
        }
        reader.endObject()
        // The parameter list is the three properties, then the int mask, then the marker type that
        // selects Kotlin's synthetic defaults constructor.
        val localConstructor: Constructor<ChapterDownloadListModel> = constructorRef
            ?: ChapterDownloadListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            data,
            wholeSubscribe,
            dedicatedPremium ?: throw Util.missingProperty(
                "dedicatedPremium",
                "dedicated_premium", reader
            ),
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChapterDownloadListModel?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, even when a value equals its default.
        writer.beginObject()
        writer.name("data")
        listOfChapterDownloadItemModelAdapter.toJson(
            writer,
            value.data
        )
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.endObject()
    }
}
