/*
 * Holds a premium record read from JSON through a Moshi-generated adapter, with every property
 * taking its default when its key is absent. buttonText is read from the action_name key. Because
 * this is a plain class, it has no data-class equality or copy.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PremiumModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "premium_coin") val premiumCoin: Int = 0,
    @Json(name = "premium_remain") val premiumRemain: Int = 0,
    @Json(name = "premium_create") val premiumCreate: Int = 0,
    @Json(name = "premium_end") val premiumEnd: Int = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action_name") val buttonText: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "book_name") val bookName: String = ""
)
