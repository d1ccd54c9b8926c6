/*
 * Holds an email, password and nickname under JSON keys of the same names, each defaulting to an
 * empty string.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailPasswordModel(
    @Json(name = "email") val email: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "nickname") val nickname: String = ""
)
