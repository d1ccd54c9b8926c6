/*
 * Envelope that holds a list of card details; it defaults to empty when no cards are supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardModel(
    @Json(name = "cards")
    val cards: List<FuelPackageCardDetailModel> = listOf()
)
