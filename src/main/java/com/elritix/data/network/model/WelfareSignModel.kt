/*
 * Holds the sign data read from JSON: a list of WelfareSignListModel entries plus four string
 * fields, each falling back to its default when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignModel(
    @Json(name = "list") val welfareSignList: List<WelfareSignListModel> = listOf(),
    @Json(name = "background_url") val bgCover: String = "",
    @Json(name = "today_premium") val todayPremium: String = "",
    @Json(name = "tomorrow_premium") val tomorrowPremium: String = "",
    @Json(name = "today_date") val todayDate: String = ""
)
