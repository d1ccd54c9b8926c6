/*
 * Wraps a shield_list array of ShieldChapterListModel entries, empty when the member is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "shield_list") val shieldList: List<ShieldChapterListModel> = emptyList()
)
