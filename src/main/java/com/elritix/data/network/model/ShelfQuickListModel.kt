/*
 * Holds a list of PopupActModel items and an integer total, each with a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    val data: List<PopupActModel> = listOf(),
    val total: Int = 0
)
