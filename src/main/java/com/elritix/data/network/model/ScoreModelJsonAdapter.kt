/*
 * Converts ScoreModel to and from a JSON object with the keys is_score, score_target, score_time
 * and score, through Moshi. Reading walks the object once. It keeps each known value and clears
 * that field's bit in a mask, then passes values and mask to ScoreModel's default-argument
 * constructor, which is found by reflection and cached, so absent keys take their declared
 * defaults. Writing emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreModel>() {
    /**
     * Position n here is what selectName returns for that key, and it must match the when branch,
     * mask bit n and the nth constructor parameter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("is_score", "score_target", "score_time", "score")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isScore")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "target")

    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> =
        moshi.adapter(ScoreInfoModel::class.java, emptySet(), "scoreInfo")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    override fun fromJson(reader: JsonReader): ScoreModel {
        var isScore: Boolean? = false
        var target: Int? = 0
        var time: Int? = 0
        var scoreInfo: ScoreInfoModel? = null
        // All bits start set, meaning "use default"; reading field n clears bit n. Example: only
        // is_score and score present gives 0xFFFFFFFF & ~1 & ~8 = 0xFFFFFFF6, so bits 1 and 2 stay
        // set and target and time take defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with JSON null throws a JsonDataException naming property and
                    // key instead of falling back to the default; a repeated key overwrites the
                    // earlier value.
                    isScore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isScore",
                        "is_score",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target",
                        "score_target",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time",
                        "score_time",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    scoreInfo = scoreInfoModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scoreInfo",
                        "score",
                        reader
                    )
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ScoreModel> = this.constructorRef ?: ScoreModel::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.java, Int::class.java, ScoreInfoModel::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; the placeholder false or 0 passed for a
        // field whose bit is still set is replaced by its default.
        return localConstructor.newInstance(isScore, target, time, scoreInfo, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ScoreModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_score")
        booleanAdapter.toJson(writer, value.isScore)
        writer.name("score_target")
        intAdapter.toJson(writer, value.scoreTarget)
        writer.name("score_time")
        intAdapter.toJson(writer, value.scoreTime)
        writer.name("score")
        scoreInfoModelAdapter.toJson(writer, value.scoreInfo)
        writer.endObject()
    }

    /**
     * Capacity 32 is exactly the length of GeneratedJsonAdapter(ScoreModel): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScoreModel").append(')')
    }
}
