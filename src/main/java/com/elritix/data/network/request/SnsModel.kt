/*
 * Request body holding one string, sns_platform, with a default when unset.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SnsModel(
    @Json(name = "sns_platform")
    val snsPlatform: String = ""
)
