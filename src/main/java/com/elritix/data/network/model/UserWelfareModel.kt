/*
 * Pairs a list of UserWelfareDetailModel entries with a total count, and each falls back to its
 * default when its JSON key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareModel(

    @Json(name = "list")
    val list: List<UserWelfareDetailModel> = listOf(),

    @Json(name = "total")
    val total: Int = 0
)
