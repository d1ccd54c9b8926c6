/*
 * Holds a mobile number and smscode under same-named JSON keys, both defaulting to empty strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginMobileSmsModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "smscode") val smscode: String = ""
)
