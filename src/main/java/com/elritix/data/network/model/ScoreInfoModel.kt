/*
 * Holds three integer ratings; in JSON each comes from its own key and is 0 when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreInfoModel(
        @Json(name = "translation_quality") val translationQuality: Int = 0,
        @Json(name = "story_development") var storyDevelopment: Int = 0,
        @Json(name = "story_theme") val storyTheme: Int = 0
)
