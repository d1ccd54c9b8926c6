/*
 * Holds a score flag, target, time and nested ScoreInfoModel, each with a default so partial JSON
 * can still build it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreModel(
        @Json(name = "is_score") val isScore: Boolean = false,
        @Json(name = "score_target") val scoreTarget: Int = 0,
        @Json(name = "score_time") var scoreTime: Int = 0,
        @Json(name = "score") val scoreInfo: ScoreInfoModel = ScoreInfoModel()
)
