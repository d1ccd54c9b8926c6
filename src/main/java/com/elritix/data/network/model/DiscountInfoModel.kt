/*
 * Holds a discount's numbers and description text, read from the keys named in @Json; any key left
 * out takes 0 or the empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfoModel(
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "is_bought")
    val bought: Int = 0,
    @Json(name = "is_expiry")
    val expiry: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Int = 0
)
