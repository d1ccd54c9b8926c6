/*
 * Holds a page of operation entries plus a total, each defaulting when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    @Json(name = "data") val list: List<ActOperationModel> = listOf(),
    @Json(name = "total") val total: Int = 0
)
