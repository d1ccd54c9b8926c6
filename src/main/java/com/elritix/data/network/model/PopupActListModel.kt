/*
 * Holds a list of PopupActModel entries and a total, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActListModel(
        val list: List<PopupActModel> = emptyList(),
        val total: Int = 0,
)
