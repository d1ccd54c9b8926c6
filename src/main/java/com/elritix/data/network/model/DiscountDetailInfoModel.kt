/*
 * Holds one discount offer's details decoded from JSON, mapping snake_case keys to camelCase
 * properties. Because generateAdapter is true, Moshi's code generator builds its adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to the defaults below; for example, a missing "price" gives 0. banner and
 * recommends have no default, so an object lacking "banner" or "tj" fails to decode. Every
 * property is non-null, so a JSON null for any of them fails too.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
        @Json(name = "product_id") val productId: String = "",
        @Json(name = "price") val price: Int = 0,
        @Json(name = "currency") val currencyCode: String = "",
        @Json(name = "discount") val discount: Int = 0,
        @Json(name = "discount_desc") val discountDesc: String = "",
        @Json(name = "is_bought") val isBought: Boolean = false,
        @Json(name = "expiry_time") val expiryTime: Int = 0,
        @Json(name = "average_reduction") val averageReduction: String = "",
        @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
        @Json(name = "total_reduction_replace_text") val totalReplaceText: String = "",
        @Json(name = "buy_image_url") val buyImageUrl: String = "",
        @Json(name = "bought_image_url") val boughtImageUrl: String = "",
        @Json(name = "rule_desc") val ruleDesc: String = "",
        @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = emptyList(),
        @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
        @Json(name = "banner") val banner: DialogRecommendBannerModel,
        @Json(name = "tj") val recommends: StoreRecommendModel
)
