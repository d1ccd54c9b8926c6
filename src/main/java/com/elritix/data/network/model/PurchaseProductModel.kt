/*
 * Describes one purchasable product as read from JSON, with @Json binding each property to its key
 * and every property given a default so any key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults decide missing keys in PurchaseProductModelJsonAdapter: an absent key keeps its
 * default, such as productType 1, while an explicit JSON null is rejected.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "premium")
    val premium: String = "",
    @Json(name = "priceValue")
    val priceValue: Int = 0,
    @Json(name = "first")
    val first: Boolean = false,
    @Json(name = "currency")
    val currencyCode: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "is_open_vip")
    val isOpenVip: Boolean = false,
    @Json(name = "vip_premium")
    val vipPremium: String = "",
    @Json(name = "prize")
    val prize: String = "",
    @Json(name = "coin_num")
    val coinNum: String = "",
    @Json(name = "premium_num")
    val premiumNum: String = "",
    @Json(name = "product_type")
    val productType: Int = 1
)
