/*
 * Holds a payment message read from JSON, with each property bound to its key by @Json and
 * defaulting to 0 or an empty string when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentMessageModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "order_type") val orderType: Int = 0,
    @Json(name = "order_fee") val orderPrice: String = ""
)
