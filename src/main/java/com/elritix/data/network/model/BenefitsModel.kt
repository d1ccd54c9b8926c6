/*
 * Groups two lists of benefit entries and an optional banner, each falling back to empty or null
 * when its JSON key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsModel(
    @Json(name = "welfare_list") val welfareList: List<BenefitsListModel> = listOf(),//循环福利
    @Json(name = "once_welfare_list") val onceList: List<BenefitsListModel> = listOf(), //福利
    @Json(name = "banner") val banner: LinkBannerModel? = null,
)
