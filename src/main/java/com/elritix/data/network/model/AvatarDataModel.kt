/*
 * Holds one avatar URL, read from avatar_url and defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarDataModel( @Json(name = "avatar_url") val avatarUrl: String = "")
