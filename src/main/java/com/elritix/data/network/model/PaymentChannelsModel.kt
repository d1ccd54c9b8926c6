/*
 * Wraps the channel list under the JSON key "data"; both keys may be absent, giving defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(
    @Json(name = "data")
    val channels: List<PaymentChannelModel> = listOf(),
    @Json(name = "is_review")
    val isReview: Boolean = false
)
