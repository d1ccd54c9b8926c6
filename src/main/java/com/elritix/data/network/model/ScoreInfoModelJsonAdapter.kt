/*
 * Reads and writes ScoreInfoModel as a JSON object of three integer scores. One int adapter serves
 * all three keys, and options gives each key's index for the parse loop. Every field starts at 0,
 * so a missing key yields 0, while an explicit null value throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoreInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("translation_quality",
            "story_development", "story_theme")

    /**
     * Shared by all three fields because each is a plain Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "translationQuality")

    override fun fromJson(reader: JsonReader): ScoreInfoModel {
        reader.beginObject()
        var translationQuality: Int? = 0
        var storyDevelopment: Int? = 0
        var storyTheme: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> translationQuality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translationQuality",
                        "translation_quality", reader)
                1 -> storyDevelopment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyDevelopment",
                        "story_development", reader)
                // Keys may arrive in any order. A repeated key overwrites the earlier value, so
                // the last one read wins.
                2 -> storyTheme = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyTheme", "story_theme",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals are Int? only to receive adapter results; they start at 0 and never hold
        // null, so each argument is the last value read, or 0.
        return ScoreInfoModel(
                translationQuality ?: 0,
                storyDevelopment ?: 0,
                storyTheme ?: 0
        )
    }

    /**
     * All three scores are always written, so a round trip turns missing keys into explicit zeros.
     */
    override fun toJson(writer: JsonWriter, value: ScoreInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translation_quality")
        intAdapter.toJson(writer, value.translationQuality)
        writer.name("story_development")
        intAdapter.toJson(writer, value.storyDevelopment)
        writer.name("story_theme")
        intAdapter.toJson(writer, value.storyTheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ScoreInfoModel" + ")"
}
