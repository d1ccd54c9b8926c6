/*
 * Wraps a chapter response. When keys are absent, success defaults to -1 and code to -2, chapter
 * and balance stay null, and the this_subscribe key is read into actual.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
        @Json(name = "success")
        val success: Int = -1,
        @Json(name = "code")
        val code: Int = -2,
        @Json(name = "desc")
        val desc: String = "",
        @Json(name = "chapter")
        val chapter: ChapterDetailModel? = null,
        @Json(name = "balance")
        val balance: BalanceModel? = null,
        @Json(name = "this_subscribe")
        val actual: Int = 0
)
