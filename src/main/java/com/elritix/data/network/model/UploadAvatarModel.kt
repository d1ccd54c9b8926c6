/*
 * Holds code, desc and an optional data payload, each taking its default when the JSON key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadAvatarModel(
        @Json(name = "code")
    val code: Int = 0,
        @Json(name = "desc")
    val desc: String = "",
        @Json(name = "data")
    val data: AvatarDataModel? = null
)
