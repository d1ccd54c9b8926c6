/*
 * Holds seven string fields read from the JSON keys named by @Json, with packageField mapped to
 * "package"; each one defaults to an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPaylDetailModel(
        @Json(name = "appid") val appid: String = "",
        @Json(name = "partnerid") val partnerid: String = "",
        @Json(name = "prepayid") val prepayid: String = "",
        @Json(name = "package") val packageField: String = "",
        @Json(name = "noncestr") val noncestr: String = "",
        @Json(name = "timestamp") val timestamp: String = "",
        @Json(name = "sign") val sign: String = ""
)
