/*
 * Describes one payment channel as received in JSON. Every property has a default, so a missing
 * key yields an empty string or zero rather than an error.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelModel(
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "channel_code")
    val channelCode: String = "",
    @Json(name = "channel_id")
    val channelId: Int = 0,
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "channel_scale")
    val channelScale: Int = 0,
    @Json(name = "currency_code")
    val currencyCode: String = ""
)
