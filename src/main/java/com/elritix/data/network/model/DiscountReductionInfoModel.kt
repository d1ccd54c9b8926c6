/*
 * Carries reduction totals and a list of detail entries read from JSON; every property has a
 * default, so any key may be missing from the input.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin")
    val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_chapter")
    val totalReductionChapter: Int = 0,
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "data")
    val data: List<DiscountReductionInfoDetailModel> = emptyList()
)
