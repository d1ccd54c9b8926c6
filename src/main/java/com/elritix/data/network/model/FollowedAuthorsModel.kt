/*
 * Wraps the AuthorModel entries under the JSON key list, defaulting to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(

    @Json(name = "list")
    val list: List<AuthorModel> = emptyList()
)
