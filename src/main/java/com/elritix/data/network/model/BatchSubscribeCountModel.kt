/*
 * JSON model, parsed by a Moshi-generated adapter, holding a list of items and a total count.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    val data: List<BatchSubscribeItemModel> = emptyList(),
    val total: Int = 0
)
