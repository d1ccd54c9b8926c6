/*
 * Wraps the JSON integer is_receive, whose Kotlin default is 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PraiseBenefitModel(
    @Json(name = "is_receive") val isReceive: Int = 1
)
