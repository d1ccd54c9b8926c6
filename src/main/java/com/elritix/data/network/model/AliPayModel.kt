/*
 * Response holding one string, read from JSON key "payload", that defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AliPayModel(
    @Json(name = "payload") val order: String = ""
)
