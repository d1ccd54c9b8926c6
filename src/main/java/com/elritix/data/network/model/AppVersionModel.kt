/*
 * JSON shape of app version information. Every field has a default, so any subset of the four
 * keys, including none, can be decoded.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppVersionModel(
    @Json(name = "content") var content: String = "",
    @Json(name = "version_code") var versionCode: Int = 1,
    @Json(name = "version") var versionName: String = "",
    @Json(name = "title") var title: String = ""
)
