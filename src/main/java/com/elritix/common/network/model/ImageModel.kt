package com.elritix.common.network.model

import i.n.a.b
import i.n.a.c

/**
 * A missing "vert" key falls back to the default, but an explicit JSON null is rejected by the
 * adapter.
 */
@c(generateAdapter = true)
data class ImageModel(
    @b(name = "vert")
    val vert: String = ""
)
