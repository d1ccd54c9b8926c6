/*
 * Holds one entry of the sign list read from JSON; each property is bound to the named key and
 * keeps its default when that key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignListModel(
    @Json(name = "signed_day") val signedDay: Int = 1,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "final_premium") val finalPremium: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "isActivity") val inActivity: Boolean = false,
    @Json(name = "date") val date: String = ""
)
