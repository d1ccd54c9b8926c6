/*
 * Request body pairing a mobile number with an SMS code; a key missing from the JSON takes its
 * declared default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MobileModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "smscode")
    val smsCode: String = ""
)
