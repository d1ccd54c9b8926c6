package com.elritix.common.network.model

import i.n.a.b
import i.n.a.c

/**
 * Not a data class, so instances have no generated equals or copy.
 */
@c(generateAdapter = true)
class MessageModel(
    @b(name = "code")
    val code: Int = 0,
    @b(name = "desc")
    val desc: String = "",
    @b(name = "message")
    val message: String = ""
)
