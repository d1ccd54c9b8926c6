/*
 * Holds a share's title, description, thumbnail bytes and URL as one Serializable value.
 */
package com.elritix.domain.model

import java.io.Serializable

class WechatShareDetail(
    val title: String,
    val description: String,
    val thumbData: ByteArray,
    val url: String
) : Serializable
