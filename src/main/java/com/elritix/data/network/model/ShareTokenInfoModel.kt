package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The share link made for a key (v1/tokenizer.url). A missing "url" decodes as "".
 */
@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(
    @Json(name = "url") val url: String = ""
)
