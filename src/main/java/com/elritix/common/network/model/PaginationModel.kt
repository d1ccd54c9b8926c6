package com.elritix.common.network.model

import i.n.a.b
import i.n.a.c

/**
 * next_offset absent yields 0, while an explicit null yields null, because the adapter reads it as
 * nullable.
 */
@c(generateAdapter = true)
data class PaginationModel<out T>(
    @b(name = "data")
    val data: List<T> = emptyList(),
    @b(name = "total")
    val total: Int = 0,
    @b(name = "next_offset")
    val next: Int? = 0,
    @b(name = "next_id")
    val nextToken: String? = null
)
