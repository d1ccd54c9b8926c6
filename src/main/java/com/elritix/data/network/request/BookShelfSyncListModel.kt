/*
 * Shelf sync payload made of a Boolean flag, two Int values and a list of PageDetailStub entries;
 * every property has a default for missing keys.
 */
package com.elritix.data.network.request

import app.page.detail.PageDetailStub
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncListModel(
    @Json(name = "is_first_push") val isFirstPush: Boolean = false,
    @Json(name = "hidden") val hidden: Int = 0,
    @Json(name = "mode") val mode: Int = 0,
    @Json(name = "list") val list: List<PageDetailStub> = listOf()
)
