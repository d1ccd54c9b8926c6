/*
 * Holds a reward's details from JSON: integer ids and costs default to 0, the two texts default to
 * empty strings, and the optional cover defaults to null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * As a plain class it uses identity equality and has no copy method.
 */
@JsonClass(generateAdapter = true)
class RewardDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "cost_time") val costTime: Int = 0,
    @Json(name = "cost_coin") val costCoin: Int = 0,
    @Json(name = "cost_premium") val costPremium: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "prize_desc") val prizeDesc: String = "",
    @Json(name = "book_cover") val bookCover: ImageModel? = null
)
