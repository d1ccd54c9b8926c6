/*
 * Holds a list of download item entries and two Int values. Only dedicatedPremium lacks a default,
 * so every construction must supply it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "data") val data: List<ChapterDownloadItemModel> = emptyList(),
    // 整本购买
    @Json(name = "whole_subscribe") val wholeSubscribe: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int
)
