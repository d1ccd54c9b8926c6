package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are non-null. A missing key takes its default, and a JSON null throws.
 */
@JsonClass(generateAdapter = true)
class RegisterModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "password")
    val password: String = "",
    @Json(name = "smscode")
    val smsCode: String = "",
    @Json(name = "nickname")
    val nickName: String = ""
)
