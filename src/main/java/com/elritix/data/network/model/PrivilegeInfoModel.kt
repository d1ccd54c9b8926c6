/*
 * Holds privilege data decoded from JSON, with each property mapped to a snake_case key by @Json.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default (an empty list, 0 or an empty string), which the adapter's mask
 * constructor uses for any key the JSON omits.
 */
@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(

    @Json(name = "first_buy")
    val firstBuy: List<FirstBuyModel> = emptyList(),

    @Json(name = "first_buy_status")
    val firstBuyStatus: Int = 0,

    @Json(name = "member_privilege")
    val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),

    @Json(name = "premium_book")
    val premiumBook: List<PremiumBookModel> = emptyList(),

    @Json(name = "premium_book_h5")
    val premiumBookH5: String = "",

    @Json(name = "dedicated_premium")
    val dedicatedPremium: String = "",

    @Json(name = "month_dedicated_premium")
    val monthDedicatedPremium: String = ""
)
