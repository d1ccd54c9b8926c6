/*
 * Wraps one response: the data and year_vip product lists default to empty, and the banner, style
 * and top sections to null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data")
    val data: List<PurchaseProductModel> = listOf(),
    @Json(name = "year_vip")
    val vip: List<PurchaseProductModel> = listOf(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null,
    @Json(name = "style")
    val style: LinkStyleModel? = null,
    @Json(name = "top")
    val top: LinkTopModel? = null
)
