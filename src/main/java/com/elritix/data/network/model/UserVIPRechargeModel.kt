/*
 * Holds one recharge option from the JSON, with the key "desc2" read into priceDesc.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except saveMoney has a default, so UserVIPRechargeModelJsonAdapter treats
 * "save_money" as the only required key.
 */
@JsonClass(generateAdapter = true)
data class UserVIPRechargeModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "desc2")
    val priceDesc: String = "",
    @Json(name = "first_month_price")
    val firstMonthPrice: String = "",
    @Json(name = "is_first_month")
    val isFirstMonth: Boolean = false,
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "price")
    val price: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "save_money")
    val saveMoney: Int,
)
