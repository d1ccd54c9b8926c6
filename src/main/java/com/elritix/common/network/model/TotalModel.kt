package com.elritix.common.network.model

import i.n.a.b
import i.n.a.c

/**
 * No defaults here, so both values must always be supplied.
 */
@c(generateAdapter = true)
data class TotalModel(
    @b(name = "relation")
    val relation: String,
    @b(name = "value")
    val value: Int
)
